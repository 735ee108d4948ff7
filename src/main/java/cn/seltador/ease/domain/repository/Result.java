/*
 * Wraps an operation's outcome as either a Success carrying data or an Error carrying an
 * exception, and the private constructor leaves these nested classes as the only subclasses.
 * Callers test isSuccess, read getData, and turn failures into a string resource id, a log string
 * or a toast. A ResException supplies a resource id that these failure paths use directly.
 */
package cn.seltador.ease.domain.repository;

import android.content.Context;
import android.widget.Toast;

import app.util.AppHelpers;

import cn.seltador.ease.fm.R;

import app.util.UiUtils;

public class Result<T> {

    private Result() {
    }

    public boolean isSuccess() {
        return this instanceof Success;
    }

    public T getData() {
        if (this instanceof Success) {
            return ((Success<T>) this).data;
        }
        return null;
    }

    /**
     * Success maps to common_success, and an Error holding a ResException yields that exception's
     * resource id. Any other failure, a StringException included, yields common_failed.
     */
    public Integer getErrResString() {
        if (isSuccess()) {
            return R.string.common_success;
        }
        Exception ex = null;
        if (this instanceof Error) {
            ex = ((Result.Error) this).error;
            if (ex instanceof Result.ResException) {
                int errStringRes = ((ResException) ex).errStringRes;
                return errStringRes;
            }
        }
        return R.string.common_failed;
    }

    @Override
    public String toString() {
        if (this instanceof Success) {
            Success<T> success = (Success<T>) this;
            // Null data is printed as "null".
            return AppHelpers.newBuilder("Success[data=").append(String.valueOf(success.getData())).append("]").toString();
        } else if (this instanceof Error) {
            Error error = (Error) this;
            return AppHelpers.newBuilder("Error[exception=").append(error.getError().toString()).append("]").toString();
        }
        return "";
    }

    /**
     * Gives "0" for success, the resolved resource text for a ResException, and otherwise the
     * exception's own message, which may be null.
     */
    public String toUmsResultString(Context ctx) {
        if (this instanceof Success) {
            return "0";
        } else if (this instanceof Error) {
            Error error = (Error) this;
            if (error.getError() instanceof ResException) {
                return ctx.getResources()
                    .getString(((ResException) error.getError())
                        .getErrStringRes());
            } else {
                return error.getError().getMessage();
            }
        }
        return "";
    }

    public static final class Success<T> extends Result {
        public T data;

        public Success(T data) {
            super();
            this.data = data;
        }

        @Override
        public T getData() {
            return data;
        }
    }

    public static final class Error extends Result {
        public Exception error;
        public Error(Exception error) {
            super();
            this.error = error;
        }

        public Exception getError() {
            return error;
        }

        /**
         * Stores the id in a ResException so that the resource-based methods can resolve it later.
         */
        public Error(int errResString) {
            super();
            error = new ResException(errResString);
        }

        /**
         * Wraps the text in a plain Exception, so getErrResString reports common_failed while
         * toUmsResultString returns the text.
         */
        public Error(String errString) {
            super();
            error = new Exception(errString);
        }

    }

    public static final class StringException extends Exception {
        public String errString;

        public StringException(String errString) {
            this.errString = errString;
        }

        public String getErrString() {
            return errString;
        }
    }

    public static final class ResException extends Exception {
        public int errStringRes;

        public ResException(int errStringRes) {
            this.errStringRes = errStringRes;
        }

        public int getErrStringRes() {
            return errStringRes;
        }
    }

    /**
     * Meant only for Error results, since it casts this to Error; a ResException id is shown as a
     * long toast, and anything else goes to AppHelpers.showErrorToast.
     */
    public void showErrorToast(Context context) {
        Error error = (Error) this;
        if (error.getError() instanceof Result.ResException) {
            int errId = ((Result.ResException) error.getError()).getErrStringRes();
            UiUtils.makeToast(context, context.getResources().getText(errId), Toast.LENGTH_LONG).show();
        } else {
            AppHelpers.showErrorToast(error, context, Toast.LENGTH_LONG);
        }
    }
}
