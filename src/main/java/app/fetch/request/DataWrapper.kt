/*
 * Wraps a data value and passes it to h on each toObservable call.
 */
package app.fetch.request

import s.a.s.e.c.h

class DataWrapper<T>(val data: s.a.b<T>) {

    fun toObservable(): s.a.e_2<T> {
        return h(data)
    }
}
