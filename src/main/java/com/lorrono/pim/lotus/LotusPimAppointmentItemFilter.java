/*
 * Filters a view of appointments and holds the current ViewEntryCollection that later reads use.
 * The constructor and reset take every entry of the view, while setStartTime and setEndTime change
 * one DateRange and look entries up by it. Each new collection is handed to the Recycle, and the
 * items' hash is cleared. The DateRange and the one-element key vector that holds it are built
 * together on first need, with both bounds at the current time, so a change to a bound alters the
 * key in place. The subject and text calls only add query strings to the filter criteria.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimImportanceType;
import com.lorrono.pim.interfaces.PimAppointmentItemFilter;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.lotus.recycle.Recycle;
import com.lorrono.pim.lotus.util.StringUtility;

import java.util.Date;
import java.util.Vector;

import lotus.domino.DateRange;
import lotus.domino.DateTime;
import lotus.domino.Session;
import lotus.domino.View;
import lotus.domino.ViewEntryCollection;

public class LotusPimAppointmentItemFilter extends LotusPimFilter implements PimAppointmentItemFilter {
	private LotusPimAppointmentItems m_oPimAppointmentItems;
	/**
	 * Current result set. reset and the time setters replace it rather than narrow it, and the
	 * view itself is read from it.
	 */
	private ViewEntryCollection _oViewEntryCollection;
	private DateRange _oDateRange;
	/**
	 * Holds exactly one element, _oDateRange, so editing the range's bounds changes the lookup
	 * key.
	 */
	private Vector m_oKeysVector;

	public LotusPimAppointmentItemFilter(LotusPimAppointmentItems oPimAppointmentItems, LotusPimSession oLotusPimSession, Recycle oRecycle) throws LotusPimException {
		super(oLotusPimSession,oRecycle);

		try {
			m_oPimAppointmentItems = oPimAppointmentItems;
			View oView = oPimAppointmentItems.getLotusView();
			oView.getParent().getParent();
			_oViewEntryCollection = oView.getAllEntries();
			oRecycle.add(_oViewEntryCollection);
		} catch (Exception exception) {
			throw new LotusPimException(exception);
		}
	}

	private LotusPimAppointmentItems getPimAppointmentItems() {
		return m_oPimAppointmentItems;
	}

	/**
	 * Reading a bound builds the range if needed, so before any setter runs, both bounds are the
	 * time it was built.
	 */
	public DateTime getStartDateTime() throws LotusPimException {
		try {
			return getDateRange().getStartDateTime();
		} catch (Exception exception) {
			throw new LotusPimException(exception);
		}
	}

	public DateTime getEndDateTime() throws LotusPimException {
		try {
			return getDateRange().getEndDateTime();
		} catch (Exception exception) {
			throw new LotusPimException(exception);
		}
	}

	/**
	 * Drops the date-filtered result by taking all entries again. The range itself keeps its
	 * bounds.
	 */
	public void reset() throws LotusPimException {
		try {
			_oViewEntryCollection = getPimAppointmentItems().getLotusView().getAllEntries();
			getRecycle().add(_oViewEntryCollection);
			getPimAppointmentItems().clearHash();
		} catch (Exception exception) {
			throw new LotusPimException(exception);
		}
	}

	private DateRange getDateRange() throws LotusPimException {
		try {
			if (_oDateRange == null) {
				// getKeysVector creates _oDateRange
				getKeysVector();
			}
			return _oDateRange;
		} catch (Exception exception) {
			throw new LotusPimException(exception);
		}
	}

	private Vector getKeysVector() throws LotusPimException {
		try {
			// Built at most once. getDateRange depends on this branch also setting _oDateRange.
			if (m_oKeysVector == null) {
				// The session is reached as the parent of the view's database.
				View oView = getLotusView();
				Session oSession = oView.getParent().getParent();

				Date oStartDate = new Date();
				Date oEndDate = new Date();
				DateTime oStartDateTime = oSession.createDateTime(oStartDate);
				DateTime oEndDateTime = oSession.createDateTime(oEndDate);
				_oDateRange = oSession.createDateRange(oStartDateTime,oEndDateTime);
				m_oKeysVector = new Vector();
				m_oKeysVector.add(0,_oDateRange);
			}
			return m_oKeysVector;
		} catch (Exception exception) {
			throw new LotusPimException(exception);
		}
	}

	public ViewEntryCollection getLotusViewEntryCollection() {
		return _oViewEntryCollection;
	}

	public View getLotusView() throws LotusPimException {
		try {
			// The view is the parent of the current collection, so this relies on the constructor
			// having set one.
			return getLotusViewEntryCollection().getParent();
		} catch (Exception exception) {
			throw new LotusPimException(exception);
		}
	}

	public PimFieldItems getFieldItems() throws LotusPimException {
		// Each call makes a new field-items object over whatever collection is current at that
		// moment.
		return new LotusPimFilterFieldItems(getLotusViewEntryCollection(),getLotusPimSession(),getRecycle());
	}

	public void setStartTime(Date oDate) throws LotusPimException {
		try {
			// Fetching the range first makes sure it and the key vector exist before the bound is
			// set.
			DateRange oDateRange = getDateRange();
			View oView = getLotusView();
			Session oSession = oView.getParent().getParent();
			DateTime oDateTime = oSession.createDateTime(oDate);
			oDateRange.setStartDateTime(oDateTime);

			// false asks for a non-exact key match, and the range in the key vector now carries
			// the new start.
			_oViewEntryCollection = getLotusView().getAllEntriesByKey(getKeysVector(),false);
			getRecycle().add(_oViewEntryCollection);
			// The items' cached entries belong to the old collection, so they are cleared.
			getPimAppointmentItems().clearHash();
		} catch (Exception exception) {
			throw new LotusPimException(exception);
		}
	}

	public void setEndTime(Date oDate) throws LotusPimException {
		try {
			DateRange oDateRange = getDateRange();
			View oView = getLotusView();
			Session oSession = oView.getParent().getParent();
			DateTime oDateTime = oSession.createDateTime(oDate);
			oDateRange.setEndDateTime(oDateTime);

			// Same lookup as in setStartTime, now with the new end bound.
			_oViewEntryCollection = getLotusView().getAllEntriesByKey(getKeysVector(),false);
			getRecycle().add(_oViewEntryCollection);
			getPimAppointmentItems().clearHash();
		} catch (Exception exception) {
			throw new LotusPimException(exception);
		}
	}

	public void setImportance(PimImportanceType pimImportanceType) throws LotusPimException {
		try {
			if (getLotusViewEntryCollection().getCount() == 0) {
				return;
			}
		} catch (Exception exception) {
			throw new LotusPimException(exception);
		}
	}

	public void setSubject(String key) throws LotusPimException {
		try {
			// The key is joined into the query text as one quoted phrase. For example, "lunch"
			// gives "FIELD subject CONTAINS \"lunch\"".
			getFilterCriteria().add("FIELD subject CONTAINS " + StringUtility.quoteFilterString(key));
		} catch (Exception exception) {
			throw new LotusPimException(exception);
		}
	}

	public void setText(String key) throws LotusPimException {
		try {
			// Same quoted-phrase form as setSubject, applied to the Body field.
			getFilterCriteria().add("FIELD Body CONTAINS " + StringUtility.quoteFilterString(key));
		} catch (Exception exception) {
			throw new LotusPimException(exception);
		}
	}
}
