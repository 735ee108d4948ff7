package app.sheet;

public class ErrorConsumer implements s.a.r.c {
    /**
     * Errors are swallowed; scenes keeps the locally built list.
     */
    public ErrorConsumer(WallPaperViewModel wallPaperViewModel) {
    }

    public void accept(Object obj) throws Exception {
        Throwable th = (Throwable) obj;
    }
}
