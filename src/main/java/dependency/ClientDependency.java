package dependency;

/** What the network component hands a {@link client.ModuleClient} as its dependency. */
public class ClientDependency {
}
