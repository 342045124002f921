/*
 * Tests the third-party invoice conference service in two ways. The first asks it for a supplier's
 * technical sheet statistics of a period. Values from three quality conferences feed the query,
 * but only items that compose the analysis and conferences inside the period are counted. The
 * second saves the stock, financial, fiscal and quality releases of one invoice through the
 * service and then deletes them. It checks after each step whether the invoice counts as wholly
 * conferred. Objects saved through salvar are deleted after each test in reverse order. The second
 * test instead takes its invoice out of that list and deletes it itself.
 */
package mentorcore.service.impl.conferencianfterceiros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.ConferenciaNFTerceiros;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.InfAdicionalItemConfNFTerc;
import com.touchcomp.basementor.model.vo.ItemInfAdicionalItemConfNFTerc;
import com.touchcomp.basementor.model.vo.ItemLiberacaoNFTerceirosQualidade;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFinanceiro;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFiscal;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosQualidade;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import com.touchcomp.basementorservice.components.conferencianfterceiros.CompConferenciaNFTerceiros;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.Service;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrameTest;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The supplier analysis screen asks by name ("findItensModeloFichaTecnicaConfNFTerceiros") for the
 * technical sheet values of the quality conferences of a supplier's invoices in a period: by sheet
 * model, the mean, least and greatest value of each item that composes the analysis.
 */
public class ServiceConferenciaNFTerceirosTest {

    /**
     * Per instance, so each test starts empty; apagar runs after each test, last saved first.
     */
    private final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        PrepararBancoDados.preparar();
    }

    @After
    public void apagar() throws Exception {
        for (int i = criados.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), criados.get(i));
        }
    }

    private <T> T salvar(T o) throws Exception {
        // The DAO is built for the object's runtime class, and the instance returned by the save
        // is the one kept.
        o = (T) Service.simpleSave(new CoreBaseDAO(o.getClass()), o);
        criados.add(o);
        return o;
    }

    /**
     * A quality conference is reached from the supplier unit through a new invoice and its
     * release. dataCadastro is the date the period filter is tested against.
     */
    private LiberacaoNFTerceirosQualidade conferencia(UnidadeFatFornecedor unidade, Date data) throws Exception {
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setUnidadeFatFornecedor(unidade);
        nota = salvar(nota);
        LiberacaoNFTerceiros liberacao = new LiberacaoNFTerceiros();
        liberacao.setNotaTerceiros(nota);
        liberacao = salvar(liberacao);
        LiberacaoNFTerceirosQualidade qualidade = new LiberacaoNFTerceirosQualidade();
        qualidade.setLiberacaoNota(liberacao);
        qualidade.setDataCadastro(data);
        return salvar(qualidade);
    }

    /**
     * Each value gets its own additional information record holding one item, tied to the quality
     * conference by an item of that conference. The value is a string, and "12,5" counts as 12.5
     * in the mean asserted.
     */
    private void valor(LiberacaoNFTerceirosQualidade qualidade, ModeloFichaTecnica modelo, ItemModeloFichaTecnica item, String valor) throws Exception {
        InfAdicionalItemConfNFTerc inf = new InfAdicionalItemConfNFTerc();
        inf.setModeloFicha(modelo);
        ItemInfAdicionalItemConfNFTerc i = new ItemInfAdicionalItemConfNFTerc();
        i.setItensModeloFichaTecnica(item);
        i.setValor(valor);
        i.setInfAdicionalItemConfNFe(inf);
        inf.setItemInfAdicionalItemConfNFe(new ArrayList<ItemInfAdicionalItemConfNFTerc>(Arrays.asList(i)));
        inf = salvar(inf);
        ItemLiberacaoNFTerceirosQualidade il = new ItemLiberacaoNFTerceirosQualidade();
        il.setInfAdicionalItemConfNFTerc(inf);
        il.setLiberacaoQualidade(qualidade);
        salvar(il);
    }

    private ItemModeloFichaTecnica item(ModeloFichaTecnica modelo, String descricao, short compoeAnalise) {
        ItemModeloFichaTecnica item = new ItemModeloFichaTecnica();
        item.setModeloFichaTecnica(modelo);
        item.setDescricao(descricao);
        item.setItemCompoeAnalise(compoeAnalise);
        // Numbered from 1 in insertion order: Umidade 1, Cor 2. Items are not saved here but
        // inside the model's list.
        item.setNrSequencial(modelo.getItensModeloFichaTecnica().size() + 1);
        modelo.getItensModeloFichaTecnica().add(item);
        return item;
    }

    @Test
    public void mediaMinimoEMaximoDoPeriodo() throws Exception {
        Fornecedor fornecedor = salvar(new Fornecedor());
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        unidade.setFornecedor(fornecedor);
        unidade = salvar(unidade);
        ModeloFichaTecnica modelo = new ModeloFichaTecnica();
        modelo.setDescricao("ANALISE DE GRAOS " + System.nanoTime());
        modelo.setItensModeloFichaTecnica(new ArrayList<ItemModeloFichaTecnica>());
        // Umidade composes the analysis (1) and Cor does not (0), so Cor's values never show in
        // the result.
        item(modelo, "Umidade", (short) 1);
        item(modelo, "Cor", (short) 0);
        modelo = salvar(modelo);
        // Read back from the saved model by position, to get the items the save persisted.
        ItemModeloFichaTecnica umidade = modelo.getItensModeloFichaTecnica().get(0);
        ItemModeloFichaTecnica cor = modelo.getItensModeloFichaTecnica().get(1);

        Date hoje = new Date();
        LiberacaoNFTerceirosQualidade q1 = conferencia(unidade, hoje);
        valor(q1, modelo, umidade, "10");
        valor(q1, modelo, cor, "7");
        LiberacaoNFTerceirosQualidade q2 = conferencia(unidade, hoje);
        valor(q2, modelo, umidade, "12,5");
        valor(q2, modelo, umidade, "20");
        // Dated 40 days back, before the 7-day period queried below, so its 100 is left out.
        LiberacaoNFTerceirosQualidade antiga = conferencia(unidade, new Date(hoje.getTime() - 40L * 24 * 3600 * 1000));
        valor(antiga, modelo, umidade, "100");

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("fornecedor", unidade);
        r.setAttribute("dataInicial", new Date(hoje.getTime() - 7L * 24 * 3600 * 1000));
        r.setAttribute("dataFinal", hoje);
        HashMap hash = (HashMap) ServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "findItensModeloFichaTecnicaConfNFTerceiros");

        // One model key and one row, as Cor's 7 is dropped for not composing the analysis.
        assertEquals(1, hash.size());
        List itens = (List) hash.get(modelo.getDescricao());
        assertEquals(1, itens.size());
        HashMap linha = (HashMap) itens.get(0);
        assertEquals("Umidade", linha.get("DESCRICAO"));
        // Umidade values within the period are 10, 12.5 and 20, so the mean is 42.5 / 3 ≈ 14.1667,
        // the minimum 10 and the maximum 20.
        assertEquals(42.5 / 3, (Double) linha.get("VALOR"), 0.0001);
        assertEquals(10.0, (Double) linha.get("VALOR_MINIMO"), 0.0001);
        assertEquals(20.0, (Double) linha.get("VALOR_MAXIMO"), 0.0001);
    }

    private NotaFiscalTerceiros nota(Long id) throws Exception {
        // The session is cleared so the invoice is read from the database rather than from an
        // instance already held.
        CoreBdUtil.getInstance().getSession().clear();
        return (NotaFiscalTerceiros) Service.simpleFindByPrimaryKey(new CoreBaseDAO(NotaFiscalTerceiros.class), id);
    }

    /**
     * The invoice's release as the release screens take it: the invoice's own, read again, or a
     * new one of the invoice when it has none.
     */
    private LiberacaoNFTerceiros liberacao(NotaFiscalTerceiros nota) throws Exception {
        if (nota.getLiberacaoNFTerceiros() == null) {
            LiberacaoNFTerceiros lib = new LiberacaoNFTerceiros();
            lib.setNotaTerceiros(nota);
            // Links both sides in memory only; the release is saved by the service call that
            // follows.
            nota.setLiberacaoNFTerceiros(lib);
        }
        return nota.getLiberacaoNFTerceiros();
    }

    /**
     * The release screens save and delete their release by name, built as each screen builds it;
     * the invoice keeps its release, wholly conferred only while every release it has is conferred.
     */
    @Test
    public void liberacoesDaNotaSalvasEExcluidas() throws Exception {
        Long id = salvar(new NotaFiscalTerceiros()).getIdentificador();
        // The invoice is taken out of criados so apagar leaves it alone; the finally block deletes
        // it with whatever releases remain.
        criados.clear();
        try {
            CoreRequestContext r = new CoreRequestContext();
            ConferenciaNFTerceiros estoque = new ConferenciaNFTerceiros();
            // Stock unconferred (0), so the invoice cannot be wholly conferred while this release
            // exists.
            estoque.setConferida((short) 0);
            estoque.setItemConfNFTerceiros(new ArrayList<>());
            estoque.setLiberacaoNota(liberacao(nota(id)));
            // Release and stock conference point at each other before the save, as the screen
            // builds them.
            estoque.getLiberacaoNota().setLiberacaoEstoque(estoque);
            r.setAttribute("conferenciaNFTerceiros", estoque);
            estoque = (ConferenciaNFTerceiros) ServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "salvaLiberacaoEstoqueNFTerceiros");
            assertEquals(estoque.getIdentificador(), nota(id).getLiberacaoNFTerceiros().getLiberacaoEstoque().getIdentificador());
            assertEquals((short) 0, (short) nota(id).getLiberacaoNFTerceiros().getConferidaTotalmente());

            LiberacaoNFTerceirosFinanceiro financeira = new LiberacaoNFTerceirosFinanceiro();
            financeira.setConferida((short) 1);
            financeira.setLiberacaoNota(liberacao(nota(id)));
            financeira.getLiberacaoNota().setLiberacaoFinanceira(financeira);
            r.setAttribute("liberacaoFinanceira", financeira);
            financeira = (LiberacaoNFTerceirosFinanceiro) ServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "salvaLiberacaoFinanceiraNFTerceiros");
            LiberacaoNFTerceirosFiscal fiscal = new LiberacaoNFTerceirosFiscal();
            fiscal.setConferida((short) 1);
            fiscal.setLiberacaoNota(liberacao(nota(id)));
            fiscal.getLiberacaoNota().setLiberacaoFiscal(fiscal);
            r.setAttribute("liberacaoFiscal", fiscal);
            ServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "salvaLiberacaoFiscalNFTerceiros");
            LiberacaoNFTerceirosQualidade qualidade = new LiberacaoNFTerceirosQualidade();
            qualidade.setConferida((short) 1);
            // The quality screen's items, with the summary it makes of them.
            qualidade.setItensLiberacao(new ArrayList<>());
            // Two items: quantity 2.0 unconferred and 3.0 conferred.
            for (short conferido = 0; conferido < 2; conferido++) {
                ItemLiberacaoNFTerceirosQualidade item = new ItemLiberacaoNFTerceirosQualidade();
                item.setQuantidade(2.0 + conferido);
                item.setConferido(conferido);
                item.setLiberacaoQualidade(qualidade);
                qualidade.getItensLiberacao().add(item);
            }
            // Summary of the items computed before saving; the assertions below read 5.0 in all,
            // 3.0 of it conferred.
            qualidade.setResumoAvaItensConfTerc(CompConferenciaNFTerceiros.calcularResumoAvaItens(qualidade.getItensLiberacao()));
            // Each summary row is pointed back at the quality conference so they are saved
            // together.
            qualidade.getResumoAvaItensConfTerc().forEach(resumo -> resumo.setLiberacaoQualidade(qualidade));
            qualidade.setLiberacaoNota(liberacao(nota(id)));
            qualidade.getLiberacaoNota().setLiberacaoQualidade(qualidade);
            r.setAttribute("liberacaoQualidade", qualidade);
            ServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "salvaLiberacaoQualidadeNFTerceiros");
            LiberacaoNFTerceiros lib = nota(id).getLiberacaoNFTerceiros();
            assertEquals(financeira.getIdentificador(), lib.getLiberacaoFinanceira().getIdentificador());
            assertEquals(5.0, lib.getLiberacaoQualidade().getResumoAvaItensConfTerc().get(0).getQuantidade(), 0.001);
            assertEquals(3.0, lib.getLiberacaoQualidade().getResumoAvaItensConfTerc().get(0).getQuantidadeConferida(), 0.001);
            // Still 0 with financial, fiscal and quality conferred, because stock is not.
            assertEquals((short) 0, (short) lib.getConferidaTotalmente());

            r.setAttribute("liberacaoFinanceira", lib.getLiberacaoFinanceira());
            assertEquals(Boolean.TRUE, ServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "excluirLiberacaoFinanceiraNFTerceiros"));
            assertNull(nota(id).getLiberacaoNFTerceiros().getLiberacaoFinanceira());
            // Deleting the conferred financial release leaves it at 0, since stock still is not
            // conferred.
            assertEquals((short) 0, (short) nota(id).getLiberacaoNFTerceiros().getConferidaTotalmente());
            r.setAttribute("conferenciaNFTerceiros", nota(id).getLiberacaoNFTerceiros().getLiberacaoEstoque());
            ServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "excluirLiberacaoEstoqueNFTerceiros");
            assertNull(Service.simpleFindByPrimaryKey(new CoreBaseDAO(ConferenciaNFTerceiros.class), estoque.getIdentificador()));
            // With the unconferred stock gone, the releases left, fiscal and quality, are both
            // conferred, so the flag becomes 1.
            assertEquals((short) 1, (short) nota(id).getLiberacaoNFTerceiros().getConferidaTotalmente());
            // Identifiers are taken before deletion, to check afterwards that the rows are gone.
            Long idFiscal = nota(id).getLiberacaoNFTerceiros().getLiberacaoFiscal().getIdentificador();
            Long idQualidade = nota(id).getLiberacaoNFTerceiros().getLiberacaoQualidade().getIdentificador();
            r.setAttribute("liberacaoFiscal", nota(id).getLiberacaoNFTerceiros().getLiberacaoFiscal());
            assertEquals(Boolean.TRUE, ServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "excluirLiberacaoFiscalNFTerceiros"));
            assertNull(nota(id).getLiberacaoNFTerceiros().getLiberacaoFiscal());
            assertNull(Service.simpleFindByPrimaryKey(new CoreBaseDAO(LiberacaoNFTerceirosFiscal.class), idFiscal));
            r.setAttribute("liberacaoQualidade", nota(id).getLiberacaoNFTerceiros().getLiberacaoQualidade());
            assertEquals(Boolean.TRUE, ServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "excluirLiberacaoQualidadeNFTerceiros"));
            assertNull(nota(id).getLiberacaoNFTerceiros().getLiberacaoQualidade());
            assertNull(Service.simpleFindByPrimaryKey(new CoreBaseDAO(LiberacaoNFTerceirosQualidade.class), idQualidade));
        } finally {
            // Runs even when an assertion fails. It deletes the remaining releases and then the
            // invoice, in one unit of work.
            CoreBdUtil.getInstance().executeWork(s -> {
                NotaFiscalTerceiros n = s.get(NotaFiscalTerceiros.class, id);
                NotaFiscalTerceirosFrameTest.apagarLiberacao(s, n);
                s.delete(n);
                return null;
            });
        }
    }
}
