package client;

import dependency.ClientDependency;
import resource.ClientResource;

/** A client whose parts the network component sets (a fresh pair on each inject). */
public class ModuleClient {
    public ClientDependency dependency;
    public ClientResource resource;
}
