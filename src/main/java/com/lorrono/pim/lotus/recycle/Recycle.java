/*
 * Collects Domino objects by kind and releases them in batches through the Session's
 * recycle(Vector) call. Callers register each object they obtain with add, and one later
 * recycleAll frees them all, using the Session supplied by MasterRecycle.
 */
package com.lorrono.pim.lotus.recycle;

import java.util.Vector;

import lotus.domino.Base;
import lotus.domino.Document;
import lotus.domino.Session;
import lotus.domino.View;
import lotus.domino.ViewEntry;
import lotus.domino.ViewEntryCollection;

public class Recycle
{

  private Vector m_vView;
  private Vector m_vViewEntry;
  private Vector m_vViewEntryCollection;
  private Vector m_vDocument;
  private Vector m_vViews; // elements of Vectors passed to add

  private MasterRecycle m_oMasterRecycle;

  protected Recycle(MasterRecycle oMasterRecycle)
  {
    m_vView = new Vector();
    m_vViewEntry = new Vector();
    m_vViewEntryCollection = new Vector();
    m_vDocument = new Vector();
    m_vViews = new Vector();

    m_oMasterRecycle = oMasterRecycle;
  }

  public Session getLotusSession()
  {
    return  m_oMasterRecycle.getLotusSession();
  }

  /**
   * Null and unrecognised types are silently ignored; a Vector is flattened, keeping its elements
   * but not the Vector itself.
   */
  public void add(Object poInput)
  {
    try
    {
      if (poInput instanceof Document)
      {
        m_vDocument.add(poInput);
      } else if (poInput instanceof ViewEntry)
      {
        m_vViewEntry.add(poInput);
      } else if (poInput instanceof ViewEntryCollection)
      {
        m_vViewEntryCollection.add(poInput);
      } else if (poInput instanceof View)
      {
        m_vView.add(poInput);
      } else if (poInput instanceof Vector)
      {
        Vector loInput = (Vector) poInput;

        for (int iIndex = 0; iIndex < loInput.size(); iIndex++)
        {
          m_vViews.add(loInput.elementAt(iIndex));
        }
      }
    } catch (Exception oError)
    {
    }

  }

  /**
   * Batches go out in this order: documents, view entries, collections, views, then flattened
   * vector elements. Each list is replaced by a new empty one after its batch, so the pool can be
   * reused without recycling anything twice.
   */
  public void recycleAll()
  {
    try
    {
      // A null Session makes the first non-empty batch throw; the catch then leaves that list and
      // every later one unreleased and unchanged, so a later call retries them.
      Base oBase = getLotusSession();

      if (m_vDocument.size() > 0)
      {
        oBase.recycle(m_vDocument);
        m_vDocument = null;
        m_vDocument = new Vector();
      }

      if (m_vViewEntry.size() > 0)
      {
        oBase.recycle(m_vViewEntry);
        m_vViewEntry = null;
        m_vViewEntry = new Vector();
      }

      if (m_vViewEntryCollection.size() > 0)
      {
        oBase.recycle(m_vViewEntryCollection);
        m_vViewEntryCollection = null;
        m_vViewEntryCollection = new Vector();
      }

      if (m_vView.size() > 0)
      {
        oBase.recycle(m_vView);
        m_vView = null;
        m_vView = new Vector();
      }
      
      if (m_vViews.size() > 0)
      {
        oBase.recycle(m_vViews);

        m_vViews = null;
        m_vViews = new Vector();
      }

    } catch (Exception oError)
    {
    }

  }

}
