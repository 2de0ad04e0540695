package unnamed;

import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.transport.Daemon;
import org.eclipse.jgit.transport.DaemonClient;
import org.eclipse.jgit.transport.ReceivePack;
import org.eclipse.jgit.transport.UploadPack;
import org.eclipse.jgit.transport.resolver.ReceivePackFactory;
import org.eclipse.jgit.transport.resolver.UploadPackFactory;

/**
 * One instance serves as both the upload-pack and the receive-pack factory for the given daemon.
 */
public final class GitDaemonFactory implements UploadPackFactory, ReceivePackFactory {
    public final Daemon daemon;

    public GitDaemonFactory(Daemon daemon) {
        this.daemon = daemon;
    }

    @Override
    public ReceivePack create_2(Object client, Repository repository) {
        // The client must be a DaemonClient; any other type fails the cast.
        return Daemon.b(this.daemon, (DaemonClient) client, repository);
    }

    @Override
    public UploadPack create(Object client, Repository repository) {
        return Daemon.a(this.daemon, (DaemonClient) client, repository);
    }
}
