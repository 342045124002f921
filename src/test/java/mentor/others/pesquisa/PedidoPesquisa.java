/*
 * Carries the search annotations the loader reads: one class name and three field entries, each a
 * display name with a property path; the getters return null, and the test checks only names,
 * paths and declared types.
 */
package mentor.others.pesquisa;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

/**
 * A class with the search annotations, for ReloadBaseSearchWithAnnotationsTest.
 */
@QueryClassFinder(name = "Pedido de teste")
public class PedidoPesquisa {

    @QueryFieldsFinder(fields = {@QueryFieldFinder(name = "Numero", field = "numero")})
    public Long getNumero() {
        return null;
    }

    /**
     * ClientePesquisa has getNome but no getter for bairro, so the second path leads to no
     * property.
     */
    @QueryFieldsFinder(fields = {@QueryFieldFinder(name = "Cliente", field = "cliente.nome"), @QueryFieldFinder(name = "Bairro", field = "cliente.bairro")})
    public ClientePesquisa getCliente() {
        return null;
    }
}
