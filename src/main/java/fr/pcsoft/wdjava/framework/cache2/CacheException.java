/*
 * Cache error that carries a numeric code; FileCache throws it with getErrorMessage(code) and that
 * code.
 */
package fr.pcsoft.wdjava.framework.cache2;

import fr.pcsoft.wdjava.framework.exception.FrameworkException;

public class CacheException extends FrameworkException
{

    /// Code d'erreur
    private int code = 0;

    public CacheException(String error, int errorCode)
    {
        super(error);
        code = errorCode;
    }

    /**
     * Leaves the code at 0, which FileCache results use for no error.
     */
    public CacheException(String errorMsg, String errorType)
    {
        super(errorMsg,errorType);
    }

    public int getCode()
    {
        return code;
    }

    /**
     * A global flag read by FileCache: when set, open can make newly created files read-only, and
     * removeEntries stops after the first path.
     */
    public static boolean verbose = false;

}
