/*
 * Static helpers that release one Domino object, or one Vector of them, right away instead of
 * waiting for a pool's recycleAll. Null arguments return at once and every exception is swallowed,
 * so a failed release goes unreported. Typed overloads call recycle() on the object itself and
 * ignore any LotusPimSession argument. The Object and Vector overloads instead pass a Vector to
 * the Session's batch recycle.
 */
package com.lorrono.pim.lotus.recycle;

import com.lorrono.pim.lotus.LotusPimSession;

import java.util.Vector;

import lotus.domino.Base;
import lotus.domino.DateRange;
import lotus.domino.DateTime;
import lotus.domino.Document;
import lotus.domino.View;
import lotus.domino.ViewEntry;
import lotus.domino.ViewEntryCollection;

/**
 * Recycles single Domino objects immediately.
 */
public class RecycleUtility
{

  /**
   * Recycles an object
   */
  public static void recycleImmediate(LotusPimSession poPimSession, Object poOb)
  {
    try
    {
      // Java picks the overload by static type, so a Document held in an Object variable comes
      // here and is released through a one-element Vector via the Session, while the Document
      // overload releases it directly.
      if(poOb == null) {return;}
      
      Vector loVector = new Vector();
      loVector.add(poOb);
      
      // If getLotusSession throws or gives null, the catch swallows it and nothing is recycled.
      Base oBase = (Base) poPimSession.getLotusSession();

      oBase.recycle(loVector);
      loVector = null;

    } catch (Exception oError)
    {
    }
  }

  public static void recycleImmediate(LotusPimSession poPimSession, Vector poVector)
  {
    try
    {
      if(poVector == null) {return;}
      
      Base oBase = (Base) poPimSession.getLotusSession();
      // The whole Vector goes to the Session's batch recycle; the Vector itself is not cleared
      // here.
      oBase.recycle(poVector);

    } catch (Exception oError)
    {
    }
  }

  public static void recycleImmediate(LotusPimSession poPimSession, ViewEntry poViewEntry)
  {
    try
    {
      if(poViewEntry == null) {return;}
      
      // poPimSession is unused; the entry recycles itself.
      Base oBase = (Base) poViewEntry;
      oBase.recycle();

    } catch (Exception oError)
    {
    }
  }
  
  public static void recycleImmediate(LotusPimSession poPimSession, View poView)
  {
    try
    {
      if(poView == null) {return;}
      
      Base oBase = (Base) poView;
      oBase.recycle();

    } catch (Exception oError)
    {
    }
  }

  public static void recycleImmediate(LotusPimSession poPimSession, ViewEntryCollection poViewEntryCollection)
  {
    try
    {
      if(poViewEntryCollection == null) {return;}
      
      Base oBase = (Base) poViewEntryCollection;
      oBase.recycle();

    } catch (Exception oError)
    {
    }
  }

  public static void recycleImmediate(LotusPimSession poPimSession, Document poDocument) 
  {
    try
    {
      if(poDocument == null) {return;}
      
      Base oBase = (Base) poDocument;
      oBase.recycle();

    } catch (Exception oError)
    {
    }
  }
  
  /**
   * Same as the session-taking variant above, for callers without a LotusPimSession.
   */
  public static void recycleImmediate(View poView)
  {
    try
    {
      if(poView == null) {return;}
      
      Base oBase = (Base) poView;
      oBase.recycle();

    } catch (Exception oError)
    {
    }
  }

  public static void recycleImmediate(ViewEntryCollection poViewEntryCollection)
  {
    try
    {
      if(poViewEntryCollection == null) {return;}
      
      Base oBase = (Base) poViewEntryCollection;
      oBase.recycle();

    } catch (Exception oError)
    {
    }
  }

   public static void recycleImmediate(ViewEntry poViewEntry)
  {
    try
    {
      if(poViewEntry == null) {return;}
      
      Base oBase = (Base) poViewEntry;
      oBase.recycle();

    } catch (Exception oError)
    {
    }
  }
  
  /**
   * DateTime and DateRange are Domino Base objects too and are released the same way.
   */
  public static void recycleImmediate(DateTime  poDateTime)
  {
    try
    {
      if(poDateTime == null) {return;}
      
      Base oBase = (Base) poDateTime;
      oBase.recycle();

    } catch (Exception oError)
    {
    }
  }
  
  public static void recycleImmediate(Document   poDocument)
  {
    try
    {
      if(poDocument == null) {return;}
      
      Base oBase = (Base) poDocument;
      oBase.recycle();

    } catch (Exception oError)
    {
    }
  }
  
   public static void recycleImmediate(DateRange    poDateRange)
  {
    try
    {
      if(poDateRange == null) {return;}
      
      Base oBase = (Base) poDateRange;
      oBase.recycle();

    } catch (Exception oError)
    {
    }
  }
}
