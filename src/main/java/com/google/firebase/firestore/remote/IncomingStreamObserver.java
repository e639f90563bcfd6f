/*
 * Callbacks for an incoming gRPC stream: opening, each RespT response, header Metadata and the
 * closing Status.
 */
package com.google.firebase.firestore.remote;

import io.grpc.Metadata;
import io.grpc.Status;

public interface IncomingStreamObserver<RespT>
{
    public abstract void onOpen();

    public abstract void onNext(RespT response);

    public abstract void onHeaders(Metadata headers);

    public abstract void onClose(Status status);
}
