/*
 * Contract for a service that connects to a host with credentials and port, reports the connection
 * state and loads its beans.
 */
package it.lanvara.exchange.layer.services.interfaces;

import it.lanvara.exchange.layer.exception.ExchangeShellException;

import java.util.LinkedHashMap;

public interface ExchangeShellData<K,T>
{
 public boolean isConnect();
 public void connect(String host,String user,String password,int port) throws ExchangeShellException;
 public void disconnect();
 /**
  * The map is keyed by T with K values, the reverse of the type parameter order.
  */
 public  LinkedHashMap<T,K> getBeans() throws ExchangeShellException;
}
