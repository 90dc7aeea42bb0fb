/*
 * Opens a Domino session, opens the session user's mail database and moves each document listed in
 * the inbox view into the trash folder. It then refreshes the inbox and trash views and recycles
 * the session. Notes errors print their id and text, and other exceptions print only a stack
 * trace.
 */
import lotus.domino.Base;
import lotus.domino.Database;
import lotus.domino.Document;
import lotus.domino.NotesException;
import lotus.domino.NotesFactory;
import lotus.domino.Session;
import lotus.domino.View;
import lotus.domino.ViewEntry;
import lotus.domino.ViewEntryCollection;

public class ResearchLotus {

  /** Creates new ResearchLotus */
  public ResearchLotus() {
  }
  
  public static void main(String[] args){
    try{
		View inboxView = null;
		View trashView = null;
		View calendarView = null;

		// start a session
		Session sess = NotesFactory.createSession("domino.example","Sample User","YOUR_PASSWORD");
		// openMailDatabase opens the mail file that belongs to the user of this session.
		Database db = sess.getDbDirectory(null).openMailDatabase();

		inboxView = db.getView("($Inbox)");
		trashView = db.getView("($Trash)");
		calendarView = db.getView("($Calendar)");

		ViewEntryCollection vecInbox = inboxView.getAllEntries();
		ViewEntryCollection vecTrash = trashView.getAllEntries();
		ViewEntryCollection vecCal = calendarView.getAllEntries();

		ViewEntry ve;

		// move every inbox document to the trash
		for (ve = vecInbox.getFirstEntry();ve != null; ve = vecInbox.getNextEntry()){
			// Skips view rows that are not documents, such as category rows.
			if (ve.isDocument())
			{
				// Get the document from the ViewEntry
				Document doc = ve.getDocument();
				doc.removeFromFolder("($Inbox)");
				doc.putInFolder("($Trash)");
			}
		}

		// Refreshes both views so their indexes show the folder changes made above.
		inboxView.refresh();
		trashView.refresh();

		((Base)sess).recycle();
    }
	catch(NotesException e){
		e.printStackTrace();
		// id and text are public fields of NotesException that hold the Notes error code and its
		// message.
		System.out.println(e.id);
		System.out.println(e.text);
    }
    catch(Exception e){
		e.printStackTrace();
    }
  }
}
