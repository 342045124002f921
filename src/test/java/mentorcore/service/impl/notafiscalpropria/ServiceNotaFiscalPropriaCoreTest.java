/*
 * Checks two jobs of the own-invoice core service, called by name: the additional text written for
 * an item, and undoing an invoice's link to the order it came from. The text test builds its
 * objects in memory only and shows that the ICMS share text is added only when issuer and receiver
 * are in different states. The unlink test saves a small graph, runs the service, re-reads the
 * rows to check the links, and deletes the graph in a finally block.
 */
package mentorcore.service.impl.notafiscalpropria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.PrepararBancoDados;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The own notes' core service as the note screens call it by name: the item's additional text
 * the system writes, and the note taken off the order it was issued from.
 */
public class ServiceNotaFiscalPropriaCoreTest {

    @BeforeClass
    public static void banco() throws Exception {
        // The database has to be ready before the unlink test saves its graph.
        PrepararBancoDados.preparar();
    }

    private static UnidadeFederativa uf(long id, String sigla) {
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setIdentificador(id);
        uf.setSigla(sigla);
        return uf;
    }

    /**
     * The item screen's text of an item: a line a lot of its grades, by the billing options'
     * model and decimals, then the ICMS shared with the customer's other state.
     */
    @Test
    public void textoDoItemComLotesEPartilhaDoIcms() throws Exception {
        OpcoesFaturamento opcoes = new OpcoesFaturamento();
        // The template's placeholders are replaced with each lot's number and validity date, and
        // the quantity is written with 3 decimals.
        opcoes.setObsLoteFabItemNota("Lote @lote_fabricacao@ Val. @data_validade@");
        opcoes.setNrCasasDecimaisQtdLoteObs((short) 3);
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setGradesNotaFiscalPropria(new ArrayList<>());
        // Two grades of 2.5 each, the second without a lot: only one lot line is expected, and its
        // quantity is that grade's 2,500, not the sum 5,000.
        for (String lote : new String[]{"L1", null}) {
            GradeItemNotaFiscalPropria g = new GradeItemNotaFiscalPropria();
            g.setQuantidade(2.5);
            if (lote != null) {
                LoteFabricacao l = new LoteFabricacao();
                l.setLoteFabricacao(lote);
                l.setDataValidade(DateUtil.strToDate("31/12/2027", "dd/MM/yyyy"));
                g.setLoteFabricacao(l);
            }
            item.getGradesNotaFiscalPropria().add(g);
        }
        ItemNotaLivroFiscal livro = new ItemNotaLivroFiscal();
        // Only the destination share (12) and FCP (2) are set; the issuer's share is printed as
        // 0,00. Values use a decimal comma and two places.
        livro.setValorIcmsPartilhaDest(12.0);
        livro.setValorFCP(2.0);
        item.setItemNotaLivroFiscal(livro);
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("ufEmitente", uf(1L, "SP"));
        r.setAttribute("ufDestinatario", uf(2L, "PR"));
        r.setAttribute("itemNotaPropria", item);
        r.setAttribute("opcoesFaturamento", opcoes);
        // SP to PR are different states, so the three ICMS share values follow the lot line.
        assertEquals("Lote L1 Val. 31/12/2027 Qtd: 2,500 Valor ICMS UF Destino: 12,00 Valor ICMS UF Remetente: 0,00 Valor FCP UF Destino: 2,00",
                CoreServiceFactory.getServiceNotaFiscalPropriaCore().execute(r, "getObsItemNotaPropria"));
        // Issuer and receiver are now the same state, so only the lot line is left.
        r.setAttribute("ufDestinatario", uf(1L, "SP"));
        assertEquals("Lote L1 Val. 31/12/2027 Qtd: 2,500", CoreServiceFactory.getServiceNotaFiscalPropriaCore().execute(r, "getObsItemNotaPropria"));
    }

    /**
     * The note screen's option that undoes the note's link with its order: the shipment and the
     * note no longer point at each other, and the order takes the billing options' situation.
     */
    @Test
    public void notaDesacopladaDoPedido() throws Exception {
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("DESACOPLADO");
        Pedido pedido = new Pedido();
        Expedicao expedicao = new Expedicao();
        expedicao.setPedido(pedido);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setExpedicao(expedicao);
        expedicao.setNotaFiscalPropria(nota);
        // The order of this list is the save order, so each object's references exist first, and
        // reversed it is the delete order.
        List<Object> criados = Arrays.asList(situacao, pedido, expedicao, nota);
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : criados) {
                s.save(o);
            }
            return null;
        });
        // The finally block removes the saved graph even when an assertion fails.
        try {
            OpcoesFaturamento opcoes = new OpcoesFaturamento();
            opcoes.setSituacaoPedDesacoplar(situacao);
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("notaFiscal", nota);
            r.setAttribute("opcoesFaturamento", opcoes);
            CoreServiceFactory.getServiceNotaFiscalPropriaCore().execute(r, "desacoplarNotaPedido");
            // Each row is read again in a new unit of work, so the checks see what was stored, not
            // the test's own objects.
            CoreBdUtil.getInstance().executeWork(s -> {
                assertNull(s.get(NotaFiscalPropria.class, nota.getIdentificador()).getExpedicao());
                assertNull(s.get(Expedicao.class, expedicao.getIdentificador()).getNotaFiscalPropria());
                assertEquals(situacao, s.get(Pedido.class, pedido.getIdentificador()).getSituacaoPedido());
                return null;
            });
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                for (int i = criados.size() - 1; i >= 0; i--) {
                    // merge gives the session's managed copy of each object, which delete then
                    // removes, order before shipment before situation.
                    s.delete(s.merge(criados.get(i)));
                }
                return null;
            });
        }
    }
}
