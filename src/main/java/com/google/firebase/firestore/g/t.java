package com.google.firebase.firestore.g;

import io.grpc.Metadata;
import io.grpc.Status;

public interface t<RespT>
{
    /**
     * The overloads differ only by parameter type, so passing null needs a cast to choose one.
     */
    public abstract void a();

    public abstract void a(RespT response);

    public abstract void a(Metadata headers);

    public abstract void a(Status status);
}
