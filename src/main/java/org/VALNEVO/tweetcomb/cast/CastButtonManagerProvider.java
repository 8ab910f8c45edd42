package org.VALNEVO.tweetcomb.cast;

/**
 * Implemented by the Application. CastButtonManagerAccessor casts the application context to this
 * type.
 */
public interface CastButtonManagerProvider
{

    //Get the cast manager for the application context
    CastButtonManager getButtonManager();

}
