// Part of the Domino stand-in (stubs/): a small working replacement for the Lotus Domino Java API.
package lotus.domino;

import java.util.Vector;

/**
 * Declares only part of Domino's Document interface; methods such as getItemValueDouble and
 * appendItemValue are absent.
 */
public interface Document extends Base
{
	String getUniversalID() throws NotesException;
	String getNoteID() throws NotesException;
	DateTime getCreated() throws NotesException;
	Database getParentDatabase() throws NotesException;
	String getParentDocumentUNID() throws NotesException;
	boolean hasItem(String name) throws NotesException;
	Item getFirstItem(String name) throws NotesException;
	Vector getItems() throws NotesException;
	Vector getItemValue(String name) throws NotesException;
	String getItemValueString(String name) throws NotesException;
	int getItemValueInteger(String name) throws NotesException;
	Item replaceItemValue(String name, Object value) throws NotesException;
	void removeItem(String name) throws NotesException;
	RichTextItem createRichTextItem(String name) throws NotesException;
	EmbeddedObject getAttachment(String name) throws NotesException;
	void copyAllItems(Document target, boolean replace) throws NotesException;
	void makeResponse(Document parent) throws NotesException;
	Document createReplyMessage(boolean all) throws NotesException;
	void putInFolder(String folder) throws NotesException;
	void removeFromFolder(String folder) throws NotesException;
	boolean save(boolean force) throws NotesException;
	boolean save(boolean force, boolean makeResponse) throws NotesException;
	boolean remove(boolean force) throws NotesException;
	void send() throws NotesException;
}
