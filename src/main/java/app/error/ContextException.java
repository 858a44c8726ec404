/*
 * Unchecked exception that keeps a DiagnosticContext alongside its message and optional cause.
 * Each constructor stores a new DiagnosticContext built from the given one, and toString appends
 * it after the message.
 */
package app.error;

import diagnostics.DiagnosticContext;

public class ContextException extends RuntimeException
{
    private DiagnosticContext context;

    public ContextException(String message, DiagnosticContext context)
    {
        super(message);
        // A null context leaves the field null, so getContext returns null and toString prints
        // context=null.
        if (context != null) {
            this.context = new DiagnosticContext(context);
        }
    }

    public DiagnosticContext getContext()
    {
        return context;
    }

    @Override
    public String toString()
    {
        return String.format("%s: %s%ncontext=%s", getClass()
                .getName(), getMessage(), context);
    }

    public ContextException(String message, DiagnosticContext context, Throwable cause)
    {
        super(message, cause);
        if (context != null) {
            this.context = new DiagnosticContext(context);
        }
    }
}
