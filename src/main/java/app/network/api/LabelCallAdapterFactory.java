/*
 * Claims only the methods that return e_2 and builds their adapter in two steps. It finds the
 * Observable adapter that would serve the same element type, then wraps each Observable that
 * adapter makes in a new e_2. Response parsing still follows the delegate's response type.
 */
package app.network.api;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import s.a.e_2;

/**
 * Lets {@link ApiService} methods return the code's Observable label {@code s.a.e_2}: it asks the
 * next factory (RxJava2CallAdapterFactory) for an Observable of the same element type and wraps
 * what that gives.
 */
public final class LabelCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != e_2.class) {
            // Returning null lets Retrofit try the next factory for every other return type.
            return null;
        }
        // A raw e_2 with no type argument fails this cast, so methods must name the element type.
        Type element = getParameterUpperBound(0, (ParameterizedType) returnType);
        // nextCallAdapter searches only the factories after this one, so the RxJava factory must
        // be added later; if none fits, Retrofit throws.
        @SuppressWarnings("unchecked")
        CallAdapter<Object, Observable<Object>> delegate = (CallAdapter<Object, Observable<Object>>)
                retrofit.nextCallAdapter(this, new ObservableType(element), annotations);
        return new CallAdapter<Object, e_2<Object>>() {
            @Override
            public Type responseType() {
                return delegate.responseType();
            }

            @Override
            public e_2<Object> adapt(Call<Object> call) {
                return new e_2<>(delegate.adapt(call));
            }
        };
    }

    /** The type Observable&lt;element&gt;, to look the RxJava adapter up with. */
    private static final class ObservableType implements ParameterizedType {
        private final Type element;

        ObservableType(Type element) {
            this.element = element;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{element};
        }

        @Override
        public Type getRawType() {
            return Observable.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }
}
