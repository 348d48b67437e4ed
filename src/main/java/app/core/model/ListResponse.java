package app.core.model;

import app.core.StatusRecord;

/**
 * The answer of the generic list with long retry (tag 190); its caller reads only the status.
 */
public class ListResponse extends StatusRecord {
}
