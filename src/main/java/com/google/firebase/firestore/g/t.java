package com.google.firebase.firestore.g;

import b.b.an;
import b.b.ay;

public interface t<RespT>
{
    /**
     * The overloads differ only by parameter type, so passing null needs a cast to choose one.
     */
    public abstract void a();

    public abstract void a(RespT response);

    public abstract void a(an headers);

    public abstract void a(ay status);
}
