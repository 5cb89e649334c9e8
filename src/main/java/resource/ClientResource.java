package resource;

/** What the network component hands a {@link client.ModuleClient} as its resource. */
public class ClientResource {
}
