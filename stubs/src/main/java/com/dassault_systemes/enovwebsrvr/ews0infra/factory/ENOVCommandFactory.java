// Stand-in for the host's command factory: client commands run against the server stand-in.
package com.dassault_systemes.enovwebsrvr.ews0infra.factory;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;

import host.Site;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ENOVCommandFactory {

    public static ENOVIClientCommand createClientCommand(String name, String logonToken) {
        return new ClientCommand(name, logonToken);
    }

    private static final class ClientCommand implements ENOVIClientCommand {

        private final String name;
        private final String logonToken;
        private final Map<String, Object> parameters = new HashMap<String, Object>();
        private final Map<String, Object> results = new HashMap<String, Object>();
        private final List<String> messages = new ArrayList<String>();

        ClientCommand(String name, String logonToken) {
            this.name = name;
            this.logonToken = logonToken;
        }

        public void setParameter(String name, Object value) {
            parameters.put(name, value);
        }

        public boolean execute() {
            results.clear();
            messages.clear();
            String failure = Site.current().execute(name, logonToken, parameters, results);
            if (failure != null) {
                messages.add(failure);
            }
            return failure == null;
        }

        public Object getStringResults(String name) {
            return results.get(name);
        }

        public String getStringResult(String name) {
            return (String) results.get(name);
        }

        public List<String> getMessages() {
            return messages;
        }
    }
}
