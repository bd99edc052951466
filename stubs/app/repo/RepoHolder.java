package app.repo;

import app.connection.ServerConnection;

/** Stand-in for the realtime database's repo (not in the tree): its server connection. */
public final class RepoHolder {
    public final ServerConnection connection = new ServerConnection();
    public app.connection.LogWrapper logger;
}
