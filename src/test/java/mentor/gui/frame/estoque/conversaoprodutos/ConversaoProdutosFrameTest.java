/*
 * Tests the products conversion screen against the database. One test stores a third party's note
 * that brings two lots of a grade into a stock centre, picks that grade as the origin and reads
 * the rows the screen builds. The other has the screen process a conversion and then saves it
 * twice. It checks the generated production communication, its requisition and its accounts. Both
 * tests build unsaved entities into a list, save them in one unit of work in list order, and
 * delete them from last to first in a finally block.
 */
package mentor.gui.frame.estoque.conversaoprodutos;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.ConversaoProdutos;
import com.touchcomp.basementor.model.vo.ConversaoProdutosItem;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbComProd;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.TipoProducao;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.Test;

/**
 * The conversion of products, on its screen opened from the menu: the origin grade chosen brings
 * a row for each lot with a balance in the company's own stock centres on the movement date,
 * converting the whole balance at its average cost.
 */
public class ConversaoProdutosFrameTest {

    @Test
    public void gradeDeOrigemTrazOSaldoDeCadaLote() throws Exception {
        TelasTeste.entrar();
        TipoProducao tipo = new TipoProducao();
        tipo.setDescricao("CONVERSAO");
        CentroEstoque deposito = new CentroEstoque();
        deposito.setEmpresa(StaticObjects.getLogedEmpresa());
        deposito.setTipoEstProprioTerceiros((short) 1);
        Produto p = new Produto();
        p.setNome("FARINHA " + System.nanoTime());
        p.setLoteUnico((short) 0);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(p);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(pg);
        grade.setAtivo((short) 1);
        NaturezaOperacao compra = new NaturezaOperacao();
        compra.setDescricao("COMPRA");
        compra.setEntradaSaida((short) 0);
        // List order is save order: each entity follows those it points at, so the reverse order
        // in finally deletes dependents first.
        List<Object> criados = new ArrayList<>(Arrays.asList(tipo, deposito, p, pg, grade, compra));
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setDataEntrada(DateUtil.strToDate("02/02/2024"));
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setNotaFiscalTerceiros(nota);
        item.setProduto(p);
        item.setCentroEstoque(deposito);
        item.setNaturezaOperacao(compra);
        item.setFatorConversao(1.0);
        item.setGrade(new ArrayList<>());
        // Each pair is one lot's quantity and unit cost: L0 gets 8 at 3.0 and L1 gets 2 at 5.0.
        double[][] entradas = {{8.0, 3.0}, {2.0, 5.0}};
        for (int i = 0; i < entradas.length; i++) {
            LoteFabricacao lote = new LoteFabricacao();
            lote.setProduto(p);
            lote.setLoteFabricacao("L" + i);
            // The lot is listed before the note, so it is saved ahead of the note that carries the
            // grade line pointing at it.
            criados.add(lote);
            GradeItemNotaTerceiros g = new GradeItemNotaTerceiros();
            g.setItemNotaTerceiros(item);
            g.setGradeCor(grade);
            g.setLoteFabricacao(lote);
            g.setDataEntradaSaida(nota.getDataEntrada());
            g.setQuantidade(entradas[i][0]);
            g.setValorCusto(entradas[i][1]);
            g.setMovimentacaoFisica((short) 1);
            item.getGrade().add(g);
        }
        // The item and its grade lines are reached only through the note; they are not listed in
        // criados.
        nota.setItemNotaTerceiros(new ArrayList<>(Arrays.asList(item)));
        criados.add(nota);
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : criados) {
                s.save(o);
            }
            return null;
        });
        try {
            ConversaoProdutosFrame tela = TelasTeste.abrir(ConversaoProdutosFrame.class);
            TelasTeste.naEdt(() -> {
                ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataMovimento")).setDate(DateUtil.strToDate("10/02/2024"));
                // Reports the origin finder's choice the same way picking the grade on the screen
                // would.
                tela.objectFindChanged(grade, TelasTeste.campo(tela, "pnlGradeOrigem"));
            });
            List<String> linhas = new ArrayList<>();
            for (Object o : ((ContatoTable) TelasTeste.campo(tela, "tblDetalhes")).getObjects()) {
                ConversaoProdutosItem i = (ConversaoProdutosItem) o;
                // Each row is written as lot, origin quantity, destination quantity and unit
                // value; doubles print as, for example, 8.0.
                linhas.add(i.getLoteFabricacao().getLoteFabricacao() + " " + i.getQuantidadeOrigem() + " " + i.getQuantidadeDestino() + " " + i.getValorUnitario());
            }
            // Sorted so the check does not depend on the order of the rows.
            linhas.sort(null);
            // Unit value trace: (8 × 3.0 + 2 × 5.0) / (8 + 2) = 34 / 10 = 3.4. This is the grade's
            // average over both lots, used on every row; the destination quantity equals the
            // origin quantity because the whole balance is converted.
            assertEquals(TelasTeste.MENSAGENS.toString(), Arrays.asList("L0 8.0 8.0 3.4", "L1 2.0 2.0 3.4"), linhas);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                for (int i = criados.size() - 1; i >= 0; i--) {
                    // merge brings each object into this session so that delete can remove it.
                    s.delete(s.merge(criados.get(i)));
                }
                return null;
            });
        }
    }

    /**
     * Confirming a conversion generates its production communication on the movement date, typed
     * as internal production outside SPED whatever the production type chosen: a row converting
     * 10 of the origin lot into 9.5 of the destination enters 9.5 of the destination grade and
     * requires 10 of the origin grade from that lot, debited to the nature's account and credited
     * to the origin product's.
     */
    @Test
    public void oComunicadoGeradoEProducaoInternaForaDoSped() throws Exception {
        TelasTeste.entrar();
        // The seeded production kind 7, the first registered of its code.
        TipoProducaoSped outros = (TipoProducaoSped) CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from TipoProducaoSped t where t.codigo = 7 order by t.identificador")
                .setMaxResults(1).uniqueResult());
        PlanoConta conta = new PlanoConta();
        // The two codes differ from earlier runs, and the prefixes 1 and 2 keep them from matching
        // each other.
        conta.setCodigo("1" + System.nanoTime() % 100000000L);
        conta.setDescricao("ESTOQUE CONVERTIDO");
        conta.setMarca(1);
        conta.setEmpresa(StaticObjects.getLogedEmpresa());
        PlanoConta contaOrigem = new PlanoConta();
        contaOrigem.setCodigo("2" + System.nanoTime() % 100000000L);
        contaOrigem.setDescricao("ESTOQUE DE ORIGEM");
        contaOrigem.setMarca(1);
        contaOrigem.setEmpresa(StaticObjects.getLogedEmpresa());
        List<Object> criados = new ArrayList<>(Arrays.asList(conta, contaOrigem));
        GradeCor origem = grade("MILHO ", contaOrigem, criados);
        GradeCor destino = grade("FUBA ", conta, criados);
        // Accounting parametrization of the destination product for the logged company's group.
        ParametrizacaoCtbComProd contas = new ParametrizacaoCtbComProd();
        contas.setProduto(destino.getProdutoGrade().getProduto());
        contas.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        contas.setPlanoConta(conta);
        contas.setPlanoContaCredito(conta);
        NaturezaRequisicao natureza = new NaturezaRequisicao();
        natureza.setDescricao("CONVERSAO");
        // The requisition nature's parametrization points at conta, which the asserts expect as
        // the debit account.
        ParametrizacaoCtbRequisicao contasRequisicao = new ParametrizacaoCtbRequisicao();
        contasRequisicao.setNaturezaRequisicao(natureza);
        contasRequisicao.setPlanoConta(conta);
        LoteFabricacao lote = new LoteFabricacao();
        lote.setProduto(origem.getProdutoGrade().getProduto());
        lote.setLoteFabricacao("MI1");
        // Added after the grades, so the products the lot and the parametrization point at are
        // saved first.
        criados.addAll(Arrays.asList(contas, natureza, contasRequisicao, lote));
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : criados) {
                s.save(o);
            }
            return null;
        });
        try {
            ConversaoProdutosFrame tela = TelasTeste.abrir(ConversaoProdutosFrame.class);
            ConversaoProdutos vo = new ConversaoProdutos();
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setDataCadastro(new Date());
            vo.setDataMovimento(DateUtil.strToDate("10/02/2024"));
            vo.setGradeCorOrigem(origem);
            vo.setGradeCorDestino(destino);
            vo.setNaturezaRequisicao(natureza);
            ConversaoProdutosItem item = new ConversaoProdutosItem();
            item.setLoteFabricacao(lote);
            item.setQuantidadeOrigem(10.0);
            item.setQuantidadeDestino(9.5);
            vo.setItensConversao(new ArrayList<>(Arrays.asList(item)));
            // Processes the conversion; the asserts then read the generated communication from vo.
            tela.processConversao(vo);
            ComunicadoProducao gerado = vo.getComunicadoProducaoGerado();
            assertEquals(outros, gerado.getTipoProducaoSped());
            assertEquals(vo.getDataMovimento(), gerado.getDataEntradaSaida());
            ItemComunicadoProducao entrada = gerado.getItemComunicadoProducao().get(0);
            assertEquals(destino, entrada.getGradeItemComunicadoProducao().get(0).getGradeCor());
            assertEquals(9.5, entrada.getQuantidadeTotal(), 0.0001);
            // The origin's outflow is the first item of the first requisition on the entry.
            ItemRequisicao saida = entrada.getRequisicoes().get(0).getItensRequisicao().get(0);
            assertEquals(origem.getProdutoGrade().getProduto(), saida.getProduto());
            assertEquals(10.0, saida.getGradeItemRequisicao().get(0).getQuantidade(), 0.0001);
            assertEquals(lote, saida.getGradeItemRequisicao().get(0).getLoteFabricacao());
            assertEquals(conta, saida.getPlanoContaDeb());
            // The credit comes from the origin product's own account, contaOrigem, which grade()
            // set.
            assertEquals(contaOrigem, saida.getPlanoContaCred());
            // saved, found and saved again as after an edit: the stored communication keeps one entry for the row
            TelasTeste.naEdt(() -> {
                tela.setCurrentObject(vo);
                // The first confirm saves vo; the second works on the copy reloaded by key, so it
                // repeats the save as an edit would.
                tela.confirmAction();
                tela.setCurrentObject(new CoreBaseDAO(ConversaoProdutos.class).findByPrimaryKey(vo.getIdentificador()));
                tela.confirmAction();
            });
            // The stored conversion is added last, so the finally block deletes it before the
            // entities it points at.
            criados.add(new CoreBaseDAO(ConversaoProdutos.class).findByPrimaryKey(vo.getIdentificador()));
            // Counts the items stored for the generated communication; a second save that added
            // items would make it 2.
            assertEquals(1L, (long) (Long) CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select count(*) from ItemComunicadoProducao i where i.comunicadoProducao = :c")
                    .setParameter("c", gerado).uniqueResult()));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                for (int i = criados.size() - 1; i >= 0; i--) {
                    s.delete(s.merge(criados.get(i)));
                }
                return null;
            });
        }
    }

    /**
     * Builds an unsaved product with the given account, its product grade and its grade colour. It
     * appends the three to criados in save order, with nanoTime keeping the name distinct.
     */
    private static GradeCor grade(String nome, PlanoConta conta, List<Object> criados) {
        Produto p = new Produto();
        p.setNome(nome + System.nanoTime());
        p.setPlanoConta(conta);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(p);
        GradeCor g = new GradeCor();
        g.setProdutoGrade(pg);
        criados.addAll(Arrays.asList(p, pg, g));
        return g;
    }
}
