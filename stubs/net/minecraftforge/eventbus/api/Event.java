// Stand-in for Forge 47's Event: only what this mod calls.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.Annotation;

public class Event {
    public enum Result {
        DENY,
        DEFAULT,
        ALLOW
    }

    private boolean canceled;
    private Result result = Result.DEFAULT;

    public boolean isCancelable() {
        return marked(Cancelable.class);
    }

    public boolean isCanceled() {
        return this.canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException(getClass().getName() + " is not cancelable");
        }
        this.canceled = cancel;
    }

    /** False unless the event's class (or a superclass) is annotated @HasResult. */
    public boolean hasResult() {
        return marked(HasResult.class);
    }

    public Result getResult() {
        return this.result;
    }

    public void setResult(Result value) {
        this.result = value;
    }

    private boolean marked(Class<? extends Annotation> annotation) {
        for (Class<?> type = getClass(); type != null; type = type.getSuperclass()) {
            if (type.isAnnotationPresent(annotation)) {
                return true;
            }
        }
        return false;
    }
}
