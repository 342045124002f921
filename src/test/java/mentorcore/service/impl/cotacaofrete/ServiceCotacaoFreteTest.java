package mentorcore.service.impl.cotacaofrete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.CotacaoFrete;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.OrdemColeta;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.Date;

import mentor.PrepararBancoDados;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreRequestContext;
import mentorcore.finder.BaseCriteria;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The collection order that the freight quotation screen asks for by name ("criarOrdemColeta"):
 * saved for the quotation, its company and the user, and found again as the screen searches it.
 */
public class ServiceCotacaoFreteTest {

    private CotacaoFrete cotacao;
    private OrdemColeta ordem;

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        PrepararBancoDados.preparar();
    }

    @After
    public void apagar() throws Exception {
        if (ordem != null) {
            Service.simpleDelete(new CoreBaseDAO(), ordem);
        }
        if (cotacao != null) {
            Service.simpleDelete(new CoreBaseDAO(), cotacao);
        }
    }

    @Test
    public void ordemColetaDaCotacao() throws Exception {
        Empresa empresa = (Empresa) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEmpresa()).get(0);
        Usuario usuario = (Usuario) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOUsuario()).get(0);
        cotacao = new CotacaoFrete();
        cotacao.setEmpresa(empresa);
        cotacao.setDataCadastro(new Date());
        cotacao = (CotacaoFrete) Service.simpleSave(new CoreBaseDAO(CotacaoFrete.class), cotacao);

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("COTACAO_FRETE", cotacao);
        r.setAttribute("USUARIO", usuario);
        ordem = (OrdemColeta) ServiceFactory.getServiceCotacaoFrete().execute(r, "criarOrdemColeta");

        BaseCriteria b = BaseCriteria.create(OrdemColeta.class);
        b.and().equal("cotacaoFrete.identificador", cotacao.getIdentificador());
        OrdemColeta achada = (OrdemColeta) Service.executeSearchUniqueResult(b);
        assertNotNull(achada);
        assertEquals(ordem.getIdentificador(), achada.getIdentificador());
        assertEquals(empresa.getIdentificador(), achada.getEmpresa().getIdentificador());
        assertEquals(usuario.getIdentificador(), achada.getUsuario().getIdentificador());
        assertNotNull(achada.getDataEmissao());
    }
}
