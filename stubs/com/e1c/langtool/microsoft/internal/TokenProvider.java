// Stand-in of the Microsoft cloud's token service, which can't be reached here.
package com.e1c.langtool.microsoft.internal;

import com.e1c.langtool.external.InvalidAccessKeyException;
import com.e1c.langtool.external.ServiceUnavailableException;
import com.e1c.langtool.microsoft.ITokenProvider;
import com.e1c.langtool.microsoft.MicrosoftServiceConstants;

import org.eclipse.core.runtime.preferences.InstanceScope;

/** Accepts keys and locations of the service's form and computes a token from them. */
class TokenProvider
    implements ITokenProvider {

    /** The preference node of the Microsoft provider. */
    static final String NODE = "com.e1c.langtool.microsoft"; //$NON-NLS-1$

    @Override
    public String generateToken(String key) {
        String location = InstanceScope.INSTANCE.getNode(NODE)
            .get("authApiLocation", MicrosoftServiceConstants.DEFAUTL_AUTH_API_LOCATION); //$NON-NLS-1$
        // A region name such as global or westeurope
        if (!location.matches("[A-Za-z0-9]+")) { //$NON-NLS-1$
            throw new ServiceUnavailableException("No service at the location " + location); //$NON-NLS-1$
        }
        if (!key.matches("[0-9A-Fa-f]{32}")) { //$NON-NLS-1$
            throw new InvalidAccessKeyException("The key is rejected"); //$NON-NLS-1$
        }
        return Integer.toHexString((key + '@' + location).hashCode());
    }
}
