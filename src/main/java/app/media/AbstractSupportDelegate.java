package app.media;

import sqlite.OpenHelper;

/**
 * Declares no members of its own and only joins OpenHelper and HelperWrapper for subclasses.
 */
public abstract class AbstractSupportDelegate implements OpenHelper, HelperWrapper {
}
