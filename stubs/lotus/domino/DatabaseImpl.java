// Part of the Domino stand-in (stubs/): a small working replacement for the Lotus Domino Java API.
package lotus.domino;

import java.io.File;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.*;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** A database: one XML file, read once, written back whole on each change. */
class DatabaseImpl implements Database
{
	/** Every database opened in this JVM, by canonical file, so that all sessions share one copy. */
	private static final Map<File, DatabaseImpl> OPEN = new HashMap<>();

	final File m_oFile;
	SessionImpl m_oSession;
	String m_sTitle;
	final List<ViewImpl> m_oViews = new ArrayList<>();
	final List<DocumentImpl> m_oDocs = new ArrayList<>();
	int m_iNextNoteID = 4;

	static synchronized DatabaseImpl open(File file, SessionImpl session) throws NotesException
	{
		try
		{
			file = file.getCanonicalFile();
		}
		catch(Exception e)
		{
			throw new NotesException(4063, "File does not exist: " + file);
		}
		DatabaseImpl db = OPEN.get(file);
		if(db == null)
		{
			if(!file.isFile())
				throw new NotesException(4063, "File does not exist: " + file);
			db = new DatabaseImpl(file, session);
			OPEN.put(file, db);
		}
		return db;
	}

	private DatabaseImpl(File file, SessionImpl session) throws NotesException
	{
		m_oFile = file;
		m_oSession = session;
		try
		{
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
			m_sTitle = root.getAttribute("title");
			for(Element v : children(root, "view"))
				m_oViews.add(new ViewImpl(this, v.getAttribute("name"), "true".equals(v.getAttribute("folder")),
					v.getAttribute("forms"), v.getAttribute("with"), v.getAttribute("without"), v.getAttribute("sort")));
			for(Element d : children(root, "document"))
			{
				DocumentImpl doc = new DocumentImpl(this, d.getAttribute("unid"), Integer.parseInt(d.getAttribute("noteid"), 16),
					parseDate(d.getAttribute("created")));
				doc.m_sParent = d.getAttribute("parent");
				for(Element f : children(d, "folder"))
					doc.m_oFolders.add(f.getTextContent());
				for(Element i : children(d, "item"))
				{
					String name = i.getAttribute("name");
					if("true".equals(i.getAttribute("richtext")))
					{
						RichTextItemImpl rt = (RichTextItemImpl) doc.createRichTextItem(name);
						for(Element t : children(i, "text"))
							rt.m_oText.append(t.getTextContent());
						for(Element a : children(i, "attachment"))
							rt.m_oAttachments.add(new EmbeddedObjectImpl(a.getAttribute("name"),
								Base64.getMimeDecoder().decode(a.getTextContent().trim())));
						continue;
					}
					Vector values = new Vector();
					for(Element v : children(i, null))
					{
						String s = v.getTextContent();
						values.add("number".equals(v.getTagName()) ? (Object) Double.valueOf(s)
							: "datetime".equals(v.getTagName()) ? new DateTimeImpl(parseDate(s)) : s);
					}
					doc.replaceItemValue(name, values);
				}
				m_oDocs.add(doc);
				m_iNextNoteID = Math.max(m_iNextNoteID, doc.m_iNoteID + 4);
			}
		}
		catch(NotesException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			throw new NotesException(4005, "Cannot read database " + file + ": " + e);
		}
	}

	private static List<Element> children(Element parent, String tag)
	{
		List<Element> list = new ArrayList<>();
		for(Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if(n instanceof Element && (tag == null || tag.equals(n.getNodeName())))
				list.add((Element) n);
		return list;
	}

	static Date parseDate(String s)
	{
		return Date.from(LocalDateTime.parse(s).atZone(ZoneId.systemDefault()).toInstant());
	}

	static String formatDate(Date d)
	{
		return LocalDateTime.ofInstant(d.toInstant(), ZoneId.systemDefault()).withNano(0).toString();
	}

	/** Writes the whole database back to its file. */
	synchronized void write() throws NotesException
	{
		try
		{
			org.w3c.dom.Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = xml.createElement("database");
			root.setAttribute("title", m_sTitle);
			xml.appendChild(root);
			for(ViewImpl v : m_oViews)
			{
				Element e = add(root, "view", null);
				e.setAttribute("name", v.m_sName);
				if(v.m_bFolder)
					e.setAttribute("folder", "true");
				String[][] attrs = {{"forms", v.m_sForms}, {"with", v.m_sWith}, {"without", v.m_sWithout}, {"sort", v.m_sSort}};
				for(String[] a : attrs)
					if(!a[1].isEmpty())
						e.setAttribute(a[0], a[1]);
			}
			for(DocumentImpl d : m_oDocs)
			{
				Element e = add(root, "document", null);
				e.setAttribute("unid", d.m_sUNID);
				e.setAttribute("noteid", d.getNoteID());
				e.setAttribute("created", formatDate(d.m_oCreated));
				if(!d.m_sParent.isEmpty())
					e.setAttribute("parent", d.m_sParent);
				for(String f : d.m_oFolders)
					add(e, "folder", f);
				for(Item item : d.m_oItems.values())
				{
					Element ie = add(e, "item", null);
					ie.setAttribute("name", item.getName());
					if(item instanceof RichTextItemImpl)
					{
						RichTextItemImpl rt = (RichTextItemImpl) item;
						ie.setAttribute("richtext", "true");
						add(ie, "text", rt.m_oText.toString());
						for(EmbeddedObjectImpl a : rt.m_oAttachments)
							add(ie, "attachment", Base64.getEncoder().encodeToString(a.m_oData)).setAttribute("name", a.m_sName);
						continue;
					}
					for(Object o : ((ItemImpl) item).m_oValues)
					{
						if(o instanceof Double)
						{
							double n = (Double) o;
							add(ie, "number", n == Math.rint(n) ? Long.toString((long) n) : o.toString());
						}
						else if(o instanceof DateTime)
							add(ie, "datetime", formatDate(((DateTime) o).toJavaDate()));
						else
							add(ie, "text", (String) o);
					}
				}
			}
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "1");
			transformer.transform(new DOMSource(xml), new StreamResult(m_oFile));
		}
		catch(Exception e)
		{
			throw new NotesException(4005, "Cannot write database " + m_oFile + ": " + e);
		}
	}

	private static Element add(Element parent, String tag, String text)
	{
		Element e = parent.getOwnerDocument().createElement(tag);
		if(text != null)
			e.setTextContent(text);
		parent.appendChild(e);
		return e;
	}

	public Session getParent()
	{
		return m_oSession;
	}

	/**
	 * Matches only the view's name, ignoring case; Domino's getView also finds a view by its
	 * alias, which this stub never looks at.
	 */
	public View getView(String name)
	{
		for(ViewImpl v : m_oViews)
			if(v.m_sName.equalsIgnoreCase(name))
				return v;
		return null;
	}

	public Vector getViews()
	{
		return new Vector(m_oViews);
	}

	public Document createDocument()
	{
		return new DocumentImpl(this, null, 0, new Date());
	}

	DocumentImpl find(String unid)
	{
		for(DocumentImpl d : m_oDocs)
			if(d.m_sUNID.equalsIgnoreCase(unid))
				return d;
		return null;
	}

	public Document getDocumentByUNID(String unid) throws NotesException
	{
		DocumentImpl d = find(unid);
		if(d == null)
			throw new NotesException(4091, "Invalid universal id");
		return d;
	}
}
