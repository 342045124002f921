/*
 * Tests UtilSefazCteConsultaStServico.verificarStatusServico, which receives the connection
 * settings, environment, UF code, version and emission type, and returns the parsed reply with a
 * readable message. Two unsaved helper objects feed it: emission types told apart only by
 * identifier, and per-type settings carrying homologation and production addresses. The tests
 * check either the reply's status and message or a CteException with one fixed message.
 */
package mentor.service.impl.ctesefaz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.services.CteConsultaStatusServ;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The CT-e service status query, through the SEFAZ stand-in: the connection setting of the
 * emission type gives the address, homologation or production after the environment.
 */
public class UtilSefazCteConsultaStServicoTest {

    /**
     * Only the identifier is set, so the tests tell emission types apart by it alone: 1 is the one
     * queried, 2 is a decoy, and 3 has no settings.
     */
    private static TipoEmissaoCTe tipo(long id) {
        TipoEmissaoCTe t = new TipoEmissaoCTe();
        t.setIdentificador(id);
        return t;
    }

    /**
     * The first URL is the homologation status address and the second the production one; "sem
     * endereco" is not a URL, so it fails if chosen.
     */
    private static ConfConexaoCTeUF conexao(TipoEmissaoCTe tipo, String urlHom, String urlProd) {
        ConfConexaoCTeUF c = new ConfConexaoCTeUF();
        c.setTipoEmissaoCTe(tipo);
        c.setUrlStatusServHom(urlHom);
        c.setUrlStatusServProd(urlProd);
        return c;
    }

    @Test
    public void consultaStatusDoServicoDaUF() throws CteException {
        TipoEmissaoCTe normal = tipo(1L);
        // The type-2 entry comes first with unusable addresses, so the query must pick the entry
        // by emission type and not take the list's head.
        List<ConfConexaoCTeUF> l = Arrays.asList(conexao(tipo(2L), "sem endereco", "sem endereco"),
                conexao(normal, "https://localhost/cte/status", "sem endereco"));
        // The arguments are the settings, the homologation environment, UF code 35, version "2.00"
        // and type 1, so the second entry's homologation URL is used.
        CteConsultaStatusServ.EncapsuledMessageRec r = new UtilSefazCteConsultaStServico().verificarStatusServico(l, CteConstTipoAmbiente.AMBIENTE_HOMOLOGACAO, 35, "2.00", normal);
        assertEquals("107", r.getToReceive().getCStat());
        // The whole processed message is the failure text, so a mismatch prints it; the fragment
        // expects UF 35 and environment code 2 on their own lines.
        assertTrue(r.getMsgProcessada(), r.getMsgProcessada().contains("\nUF: 35\nTipo Ambiente: 2\nMotivo: Serviço em Operação"));
    }

    @Test
    public void semEnderecoValidoParaOAmbienteOuOTipoDeEmissaoFalha() {
        TipoEmissaoCTe normal = tipo(1L);
        List<ConfConexaoCTeUF> l = Arrays.asList(conexao(normal, "https://localhost/cte/status", "sem endereco"));
        try {
            // Type 1 has a matching entry, but production picks its "sem endereco" address, so the
            // call must throw.
            new UtilSefazCteConsultaStServico().verificarStatusServico(l, CteConstTipoAmbiente.AMBIENTE_PRODUCAO, 35, "2.00", normal);
            fail("o endereço de produção não é uma URL");
        } catch (CteException ex) {
            // The failure carries a generic message, so these cases can only be told apart by
            // their setup.
            assertEquals("Erro ao verificar o status do Serviço.", ex.getMessage());
        }
        try {
            // Type 3 has no entry in the list, so no address can be found.
            new UtilSefazCteConsultaStServico().verificarStatusServico(l, CteConstTipoAmbiente.AMBIENTE_HOMOLOGACAO, 35, "2.00", tipo(3L));
            fail("nenhuma conexão para o tipo de emissão");
        } catch (CteException ex) {
            assertEquals("Erro ao verificar o status do Serviço.", ex.getMessage());
        }
    }
}
