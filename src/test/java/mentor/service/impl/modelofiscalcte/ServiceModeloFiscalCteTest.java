/*
 * Saves two CT-e fiscal models that differ only in destination state (RJ and SP) and checks which
 * one the lookup returns for a freight from SP with an SP taker. preparar saves the states,
 * operation type, category, nature and models once; apagar deletes them after all tests. The
 * helpers build detached units and addresses that carry only a city and its state, so the lookup
 * is driven by states alone.
 */
package mentor.service.impl.modelofiscalcte;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.TipoOperacaoCte;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.Arrays;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado.LoginOtimizadoEmpresa;
import mentor.utilities.modelofiscal.exceptions.ModeloFiscalCteNotFoundException;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The CT-e fiscal models of a freight, looked up as the CT-e jobs look them up: by the company, the
 * nature of operation, the operation type, the sender's category and the states of origin,
 * destination and taker, a receiver's state taking the place of the recipient's.
 */
public class ServiceModeloFiscalCteTest {

    /**
     * The constants are built when the class loads, before preparar runs; they get their
     * identifiers only when preparar saves them.
     */
    private static final UnidadeFederativa SP = uf("SP");
    private static final UnidadeFederativa RJ = uf("RJ");
    private static final TipoOperacaoCte TIPO = new TipoOperacaoCte();
    private static final CategoriaPessoa CATEGORIA = new CategoriaPessoa();
    private static final NaturezaOperacao NATUREZA = new NaturezaOperacao();
    /**
     * Both models share origin SP, taker SP, operation type, category and nature; only PARA_RJ's
     * destination RJ and PARA_SP's destination SP tell them apart.
     */
    private static final ModeloFiscalCte PARA_RJ = new ModeloFiscalCte();
    private static final ModeloFiscalCte PARA_SP = new ModeloFiscalCte();
    private static Empresa empresa;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        TIPO.setDescricao("NORMAL");
        CATEGORIA.setDescricao("CONTRIBUINTE");
        CATEGORIA.setAtivo((short) 1);
        NATUREZA.setDescricao("PRESTACAO DE SERVICO DE TRANSPORTE");
        // The company is picked by its display text among the login companies; if none matches,
        // empresa stays null.
        for (LoginOtimizadoEmpresa e : ServiceLoginOtimizado.getEmpresas()) {
            if ("Empresa Modelo".equals(e.toString())) {
                empresa = CoreBdUtil.getInstance().executeWork(s -> s.get(Empresa.class, e.getIdentificador()));
            }
        }
        CoreBdUtil.getInstance().executeWork(s -> {
            // The referenced rows are saved before the models that point to them.
            for (Object o : Arrays.asList(SP, RJ, TIPO, CATEGORIA, NATUREZA)) {
                s.save(o);
            }
            s.save(modelo(PARA_RJ, RJ));
            s.save(modelo(PARA_SP, SP));
            return null;
        });
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : Arrays.asList(PARA_RJ, PARA_SP, NATUREZA, CATEGORIA, TIPO, RJ, SP)) {
                // Each object is merged into the new session before deletion, because the
                // constants are detached; models go first, then what they reference.
                s.delete(s.merge(o));
            }
            return null;
        });
    }

    @Test
    public void achaOsModelosPelosEstadosDoFreteComORecebedorNoLugarDoDestinatario() throws Exception {
        RemetenteDestinatarioFrete rem = new RemetenteDestinatarioFrete();
        rem.setCategoriaPessoa(CATEGORIA);
        rem.setPessoaRemetente(transporte(SP));
        rem.setPessoaDestinatario(transporte(RJ));
        UnidadeFatCliente tomador = new UnidadeFatCliente();
        tomador.setEndereco(endereco(SP));

        // Without a receiver the destination comes from the recipient in RJ, so only PARA_RJ
        // matches.
        List paraRj = UtilModeloFiscalCte.buscarModelosFiscaisCte(NATUREZA, rem, null, null, tomador, TIPO, empresa);
        // With a receiver in SP, its state takes the place of the recipient's RJ, so only PARA_SP
        // matches.
        List paraSp = UtilModeloFiscalCte.buscarModelosFiscaisCte(NATUREZA, rem, null, transporte(SP), tomador, TIPO, empresa);

        assertEquals(1, paraRj.size());
        assertEquals(PARA_RJ.getIdentificador(), ((ModeloFiscalCte) paraRj.get(0)).getIdentificador());
        assertEquals(1, paraSp.size());
        assertEquals(PARA_SP.getIdentificador(), ((ModeloFiscalCte) paraSp.get(0)).getIdentificador());
    }

    /**
     * A freight without sender and recipient, its states given by the shipper, the receiver and
     * the taker: no model of its (missing) category is found.
     */
    @Test(expected = ModeloFiscalCteNotFoundException.class)
    public void semRemetenteDestinatarioNenhumModeloEncontrado() throws Exception {
        // Here the shipper gives SP as origin, the receiver RJ as destination and the taker SP,
        // but with no sender/recipient record there is no category to match.
        UnidadeFatCliente tomador = new UnidadeFatCliente();
        tomador.setEndereco(endereco(SP));
        UtilModeloFiscalCte.buscarModelosFiscaisCte(NATUREZA, null, transporte(SP), transporte(RJ), tomador, TIPO, empresa);
    }

    /**
     * Fills a model for this company with origin and taker SP and the given destination, and
     * returns it so it can be saved inline.
     */
    private static ModeloFiscalCte modelo(ModeloFiscalCte m, UnidadeFederativa destino) {
        m.setEmpresas(Arrays.asList(empresa));
        m.setUnidadeFederativas(Arrays.asList(SP));
        m.setUnidadeFederativasDest(Arrays.asList(destino));
        m.setUnidadeFederativasTomador(Arrays.asList(SP));
        m.setTipoOperacaoCte(TIPO);
        m.setCategoriaPessoa(CATEGORIA);
        m.setNaturezaOperacao(NATUREZA);
        return m;
    }

    private static UnidadeFatTransporte transporte(UnidadeFederativa uf) {
        UnidadeFatTransporte u = new UnidadeFatTransporte();
        u.setEndereco(endereco(uf));
        return u;
    }

    /**
     * The city is new and unsaved; only its state matters to the lookup.
     */
    private static Endereco endereco(UnidadeFederativa uf) {
        Cidade c = new Cidade();
        c.setUf(uf);
        Endereco e = new Endereco();
        e.setCidade(c);
        return e;
    }

    /**
     * The abbreviation doubles as the description.
     */
    private static UnidadeFederativa uf(String sigla) {
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla(sigla);
        uf.setDescricao(sigla);
        return uf;
    }
}
