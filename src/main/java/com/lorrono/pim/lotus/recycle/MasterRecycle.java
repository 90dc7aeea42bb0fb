/*
 * Owns one Recycle pool per mail area and hands them out. Each pool shares this object as its
 * parent, so it obtains the Domino Session through the LotusPimSession given at construction.
 * Pools other than the session pool are created on first request and then reused, so every caller
 * of a getter shares one pool instance per area. recycleAll releases each pool that exists in a
 * fixed order and keeps the pools, so they can collect objects again afterwards.
 */
package com.lorrono.pim.lotus.recycle;

import com.lorrono.pim.lotus.LotusPimSession;

import lotus.domino.Session;

public class MasterRecycle
{

  private InboxRecycle m_oInboxRecycle;
  private TaskRecycle m_oTaskRecycle;
  private SentRecycle m_oSentRecycle;
  private DeletedRecycle m_oDeletedRecycle;
  private CalendarRecycle m_oCalendarRecycle;
  private AddressBookRecycle m_oAddressBookRecycle;
  private SessionRecycle m_oSessionRecycle;
  private DefaultRecycle m_oDefaultRecycle;
  private DatabaseRecycle m_oDatabaseRecycle;
  private DbDirectoryRecycle m_oDbDirectoryRecycle;
  private PersonalAddressBookRecycle m_oPersonalAddressBookRecycle;
  private OutboxRecycle m_oOutboxRecycle;
  private FolderRecycle m_oFolderRecycle;

  private LotusPimSession m_oPimSession;

  public MasterRecycle(LotusPimSession poPimSession)
  {
    m_oPimSession = poPimSession;

    // The session pool is created eagerly, so recycleAll always reaches SessionRecycle, which
    // recycles the Session itself.
    m_oSessionRecycle = new SessionRecycle(this);
  }

  /**
   * Gives null instead of throwing when the session cannot be obtained; Recycle.recycleAll then
   * fails on that null inside its own catch and releases nothing.
   */
  public Session getLotusSession()
  {
    try
    {
      return m_oPimSession.getLotusSession();
    } catch (Exception oError)
    {
      return null;
    }
  }

  public PersonalAddressBookRecycle getPersonalAddressBookRecycle()
  {
    // Same lazy pattern as every getter below: built on the first call with this as parent, then
    // the same instance is returned each time.
    if (m_oPersonalAddressBookRecycle == null)
    {
      m_oPersonalAddressBookRecycle = new PersonalAddressBookRecycle(this);
    }
    return m_oPersonalAddressBookRecycle;
  }

  public InboxRecycle getInboxRecycle()
  {
    if (m_oInboxRecycle == null)
    {
      m_oInboxRecycle = new InboxRecycle(this);
    }
    return m_oInboxRecycle;
  }

  public DeletedRecycle getDeletedRecycle()
  {
    if (m_oDeletedRecycle == null)
    {
      m_oDeletedRecycle = new DeletedRecycle(this);
    }
    return m_oDeletedRecycle;
  }

  public CalendarRecycle getCalendarRecycle()
  {
    if (m_oCalendarRecycle == null)
    {
      m_oCalendarRecycle = new CalendarRecycle(this);
    }
    return m_oCalendarRecycle;
  }

  public DefaultRecycle getDefaultRecycle()
  {
    if (m_oDefaultRecycle == null)
    {
      m_oDefaultRecycle = new DefaultRecycle(this);
    }
    return m_oDefaultRecycle;
  }

  public AddressBookRecycle getAddressBookRecycle()
  {
    if (m_oAddressBookRecycle == null)
    {
      m_oAddressBookRecycle = new AddressBookRecycle(this);
    }
    return m_oAddressBookRecycle;
  }

  public SessionRecycle getSessionRecycle()
  {
    if (m_oSessionRecycle == null)
    {
      m_oSessionRecycle = new SessionRecycle(this);
    }
    return m_oSessionRecycle;
  }

  public DatabaseRecycle getDatabaseRecycle()
  {
    if (m_oDatabaseRecycle == null)
    {
      m_oDatabaseRecycle = new DatabaseRecycle(this);
    }
    return m_oDatabaseRecycle;

  }

  public DbDirectoryRecycle  getDbDirectoryRecycle()
  {
    if(m_oDbDirectoryRecycle == null)
    {
      m_oDbDirectoryRecycle = new DbDirectoryRecycle(this);
    }
    return m_oDbDirectoryRecycle;
  }

  public TaskRecycle getTaskRecycle()
  {
    if (m_oTaskRecycle == null)
    {
      m_oTaskRecycle = new TaskRecycle(this);
    }
    return m_oTaskRecycle;
  }

  public SentRecycle getSentRecycle()
  {
    if (m_oSentRecycle == null)
    {
      m_oSentRecycle = new SentRecycle(this);
    }
    return m_oSentRecycle;
  }

  public OutboxRecycle getOutboxRecycle()
  {
    if (m_oOutboxRecycle == null)
    {
      m_oOutboxRecycle = new OutboxRecycle(this);
    }
    return m_oOutboxRecycle;
  }

  public FolderRecycle getFolderRecycle()
  {
    if(m_oFolderRecycle == null)
    {
      m_oFolderRecycle = new FolderRecycle(this);
    }
    return m_oFolderRecycle;
  }
  
  /**
   * Pools never requested are still null and are skipped. Pools are released in the written order;
   * because SessionRecycle recycles the Session the other pools recycle through, moving a pool
   * relative to the session entry changes whether its batch runs before or after that Session is
   * released.
   */
  public void recycleAll()
  {
    if (m_oInboxRecycle != null)
    {
      m_oInboxRecycle.recycleAll();
    }

    if (m_oOutboxRecycle != null)
    {
      m_oOutboxRecycle.recycleAll();
    }

    if (m_oPersonalAddressBookRecycle != null)
    {
      m_oPersonalAddressBookRecycle.recycleAll();
    }

    if (m_oTaskRecycle != null)
    {
      m_oTaskRecycle.recycleAll();
    }

    if (m_oSentRecycle != null)
    {
      m_oSentRecycle.recycleAll();
    }

    if (m_oDeletedRecycle != null)
    {
      m_oDeletedRecycle.recycleAll();
    }

    if (m_oDefaultRecycle != null)
    {
      m_oDefaultRecycle.recycleAll();
    }

    if (m_oCalendarRecycle != null)
    {
      m_oCalendarRecycle.recycleAll();
    }

    if (m_oAddressBookRecycle != null)
    {
      m_oAddressBookRecycle.recycleAll();
    }

    // DbDirectoryRecycle and DatabaseRecycle override recycleAll with empty bodies, so these two
    // calls release nothing.
    if(m_oDbDirectoryRecycle != null)
    {
      m_oDbDirectoryRecycle.recycleAll();
    }
    
    if (m_oDatabaseRecycle != null)
    {
      m_oDatabaseRecycle.recycleAll();
    }

    // Recycles the Session itself rather than a batch of collected objects.
    if (m_oSessionRecycle != null)
    {
      m_oSessionRecycle.recycleAll();
    }
    
    if(m_oFolderRecycle != null)
    {
      m_oFolderRecycle.recycleAll();
    }
    
  }

}
