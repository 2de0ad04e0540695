package unnamed;

import org.eclipse.jgit.lib.PersonIdent;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.transport.Daemon;
import org.eclipse.jgit.transport.DaemonClient;
import org.eclipse.jgit.transport.ReceivePack;
import org.eclipse.jgit.transport.UploadPack;
import org.eclipse.jgit.transport.resolver.UploadPackFactory;

/**
 * One instance serves as both the upload-pack and the receive-pack factory for the given daemon
 * (the receive-pack factory is create_2, handed on as a method reference).
 */
public final class GitDaemonFactory implements UploadPackFactory<DaemonClient> {
    public final Daemon daemon;

    public GitDaemonFactory(Daemon daemon) {
        this.daemon = daemon;
    }

    public ReceivePack create_2(DaemonClient client, Repository repository) {
        // Pushes are logged as "anonymous@<client host>", with the daemon's timeout.
        ReceivePack pack = new ReceivePack(repository);
        String host = client.getRemoteAddress().getHostAddress();
        pack.setRefLogIdent(new PersonIdent("anonymous", "anonymous@" + host));
        pack.setTimeout(this.daemon.getTimeout());
        return pack;
    }

    @Override
    public UploadPack create(DaemonClient client, Repository repository) {
        UploadPack pack = new UploadPack(repository);
        pack.setTimeout(this.daemon.getTimeout());
        pack.setPackConfig(this.daemon.getPackConfig());
        return pack;
    }
}
