package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimTaskItem;
import com.lorrono.pim.interfaces.PimTaskItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Vector;

import lotus.domino.Document;
import lotus.domino.ViewEntry;
import lotus.domino.ViewEntryCollection;

/**
 * The tasks of a task folder: a repeating task (OrgRepeat "1") gives one item per StartDateTime
 * value, any other task one item. Read from the folder's view again at each count and at the start
 * of each walk, so a task saved since then shows.
 */
public class LotusPimTaskItems
	extends LotusPimItems implements PimTaskItems
{
	private LotusPimTask m_oPimTask;

	private Vector m_vTaskItems;

	public LotusPimTaskItems(LotusPimTask oPimTask, LotusPimSession oPimSession, Recycle oRecycle)
	{
		super(oPimSession, oRecycle);
		this.m_oPimTask = oPimTask;
	}

	private Vector getTaskItems() throws LotusPimException
	{
		try
		{
			if (this.m_vTaskItems == null)
			{
				Vector vTaskItems = new Vector();
				ViewEntryCollection oEntries = this.m_oPimTask.getLotusViewEntryCollection();

				for (ViewEntry oEntry = oEntries.getFirstEntry(); oEntry != null; oEntry = oEntries.getNextEntry())
				{
					this.getRecycle().add(oEntry);
					if (!oEntry.isDocument())
						continue;

					Document oDocument = oEntry.getDocument();
					if ("1".equals(oDocument.getItemValueString("OrgRepeat")))
					{
						int iCount = oDocument.getItemValue("StartDateTime").size();
						for (int i = 0; i < iCount; i++)
							vTaskItems.add(new LotusPimRecurringTaskItem(oDocument, i, i, this.getLotusPimSession(), this.getRecycle()));
					}
					else
						vTaskItems.add(new LotusPimTaskItem(oDocument, this.getLotusPimSession(), this.getRecycle()));
				}
				this.m_vTaskItems = vTaskItems;
			}
			return this.m_vTaskItems;
		}
		catch (Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}

	public int getCount() throws LotusPimException
	{
		this.m_vTaskItems = null;
		return this.getTaskItems().size();
	}

	// null outside 0 .. getCount()-1
	private PimTaskItem getTaskItem(int iIndex) throws LotusPimException
	{
		Vector vTaskItems = this.getTaskItems();
		if (iIndex < 0 || iIndex >= vTaskItems.size())
			return null;
		return (PimTaskItem) vTaskItems.elementAt(iIndex);
	}

	public PimTaskItem getFirstTaskItem() throws LotusPimException
	{
		this.m_vTaskItems = null;
		return this.getTaskItem(this.getFirstIndex());
	}

	public PimTaskItem getNextTaskItem() throws LotusPimException
	{
		try
		{
			return this.getTaskItem(this.getNextIndex());
		}
		catch (Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}

	/**
	 * A new, unsaved Form "Task" document in the mail database; update() saves it, and the next
	 * count or walk then lists it.
	 */
	public PimTaskItem addTaskItem() throws LotusPimException
	{
		try
		{
			Document oDocument = this.getLotusPimSession().getLotusMailDatabase().createDocument();
			this.getRecycle().add(oDocument);
			oDocument.replaceItemValue("Form", "Task");
			return new LotusPimTaskItem(oDocument, this.getLotusPimSession(), this.getRecycle());
		}
		catch (Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}
}
