/*
 * Converts a bare Pim code, a Notes error, a CORBA invalid-reference error, another
 * LotusPimException or any other exception into one exception that carries a Pim code and a
 * message. Each constructor fills the Lotus fields or the Pim fields and then calls resolve, which
 * picks the message. A set Pim code wins, next a Lotus code translated through
 * LotusPimExceptionMapper, and otherwise the raw Lotus message. getMessage and getCode expose only
 * the Pim side.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.exceptions.PimExceptionMapper;

import lotus.domino.NotesException;

import org.omg.CORBA.INV_OBJREF;

public class LotusPimException extends PimException
{
    // -900 marks a code that has not been set
    private long m_iLotusExceptionCode = LotusPimExceptionMapper.PIM_NONE;
    private String m_szLotusExceptionMessage = "";

    // -900 marks a code that has not been set
    private long m_iPimExceptionCode = LotusPimExceptionMapper.PIM_NONE;
    private String m_szPimExceptionMessage = "";

    /**
     * Example: code 16 leaves the Lotus fields unset, so resolve takes its first branch and
     * fetches the message for 16.
     */
    public LotusPimException(long iExceptionCode)
    {
        setPimExceptionCode(iExceptionCode);
        resolve();
    }

    public LotusPimException(Exception oException)
    {
        if (LotusPimUserInfo.DEBUG) oException.printStackTrace();

        // The Notes id becomes the Lotus code, which resolve then maps. The Notes text is stored,
        // but resolve uses it only when neither code is set.
        if (oException instanceof NotesException)
        {
            NotesException oNotesException = (NotesException) oException;
            setLotusExceptionCode(oNotesException.id);
            setLotusExceptionMessage(oNotesException.text);
        }
        else if (oException instanceof LotusPimException)
        {
            // Copies the Pim code of the wrapped exception. When that code is set, resolve then
            // rebuilds the message from it; else its message is kept.
            LotusPimException oLotusPimException = (LotusPimException) oException;
            setLotusExceptionMessage(oLotusPimException.getMessage());
            setPimExceptionCode(oLotusPimException.getCode());
        }
        else if (oException instanceof INV_OBJREF)
        {
            // Gets Pim code 27, the same code the mapper assigns to Notes codes 4043, 4063 and
            // 4173.
            setPimExceptionCode(27L);
        }
        else
        {
            // Other exceptions set no code, so getCode later returns -900 and the message is the
            // original one, which may be null.
            setLotusExceptionMessage(oException.getMessage());
        }

        resolve();
    }

    private void setLotusExceptionCode(long iLotusExceptionCode)
    {
        m_iLotusExceptionCode = iLotusExceptionCode;
    }

    private void setLotusExceptionMessage(String szLotusExceptionMessage)
    {
        m_szLotusExceptionMessage = szLotusExceptionMessage;
    }

    private long getLotusExceptionCode()
    {
        return m_iLotusExceptionCode;
    }

    private String getLotusExceptionMessage()
    {
        return m_szLotusExceptionMessage;
    }

    private void setPimExceptionCode(long iPimExceptionCode)
    {
        m_iPimExceptionCode = iPimExceptionCode;
    }

    private void setPimExceptionMessage(String szPimExceptionMessage)
    {
        m_szPimExceptionMessage = szPimExceptionMessage;
    }

    private long getPimExceptionCode()
    {
        return m_iPimExceptionCode;
    }

    private String getPimExceptionMessage()
    {
        return m_szPimExceptionMessage;
    }

    public String getMessage()
    {
        return getPimExceptionMessage();
    }

    public long getCode()
    {
        return getPimExceptionCode();
    }

    /**
     * Must run after the fields are set, because it reads them once and is not called again.
     */
    private void resolve()
    {
        if (getPimExceptionCode() != LotusPimExceptionMapper.PIM_NONE)
        {
            setPimExceptionMessage(PimExceptionMapper.getPimExceptionMessage(getPimExceptionCode()));
        }
        else if (getLotusExceptionCode() != LotusPimExceptionMapper.PIM_NONE)
        {
            // A Notes code missing from the table yields Pim code -1, and the message is whatever
            // PimExceptionMapper returns for -1.
            setPimExceptionCode(LotusPimExceptionMapper.getPimExceptionCode(getLotusExceptionCode()));
            setPimExceptionMessage(PimExceptionMapper.getPimExceptionMessage(getPimExceptionCode()));
        }
        else
        {
            setPimExceptionMessage(getLotusExceptionMessage());
        }
    }

}
