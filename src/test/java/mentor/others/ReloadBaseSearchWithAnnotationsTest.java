/*
 * Runs ReloadBaseSearchWithAnnotations.main on the test package mentor.others.pesquisa. It then
 * fetches the SearchClass stored for PedidoPesquisa through the search service's
 * findSearchClassByClass and checks its description and fields. The stored search is deleted in
 * finally.
 */
package mentor.others;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.SearchClass;
import com.touchcomp.basementor.model.vo.SearchClassField;

import mentor.others.pesquisa.PedidoPesquisa;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

import org.junit.Test;

public class ReloadBaseSearchWithAnnotationsTest {

    /**
     * The main stores the search of each annotated class of the package, its fields ordered by
     * name with the type their path leads to; a path to no property is left out.
     */
    @Test
    public void mainGravaAsPesquisasDoPacote() throws Exception {
        ReloadBaseSearchWithAnnotations.main(new String[]{"mentor.others.pesquisa"});

        SearchClass search = (SearchClass) CoreServiceFactory.getServiceSearch()
                .execute(CoreRequestContext.newInstance().setAttribute("voClass", PedidoPesquisa.class.getCanonicalName()), "findSearchClassByClass");
        try {
            assertEquals("Pedido de teste", search.getDescricao());
            // PedidoPesquisa declares three field entries, but cliente.bairro leads to no getter
            // on ClientePesquisa, so only two remain.
            assertEquals(2, search.getSearchFields().size());
            SearchClassField cliente = search.getSearchFields().get(0);
            assertEquals("Cliente", cliente.getDescricao());
            assertEquals("cliente.nome", cliente.getPathField());
            // The type comes from the end of the path: cliente.nome leads to
            // ClientePesquisa.getNome, which returns String.
            assertEquals(String.class.getCanonicalName(), cliente.getFieldClass());
            SearchClassField numero = search.getSearchFields().get(1);
            assertEquals("Numero", numero.getDescricao());
            // Numero's type is the return type of PedidoPesquisa.getNumero.
            assertEquals(Long.class.getCanonicalName(), numero.getFieldClass());
        } finally {
            CoreService.simpleDelete(CoreDAOFactory.getInstance().getDAOSearchClass(), search);
        }
    }
}
