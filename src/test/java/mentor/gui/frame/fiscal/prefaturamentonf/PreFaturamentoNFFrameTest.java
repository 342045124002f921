package mentor.gui.frame.fiscal.prefaturamentonf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PreFaturamentoNF;
import com.touchcomp.basementor.model.vo.PreFaturamentoNFItem;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import mentor.gui.TelasTeste;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentorcore.database.mentor.CoreBdUtil;
import org.junit.Test;

/**
 * The pre-billing screen opened from the menu: importing a collector's file of bar codes brings
 * the grade read with its quantity, and a product kept in a single lot gets its single lot.
 */
public class PreFaturamentoNFFrameTest {

    @Test
    public void oColetorTrazAGradeComOLoteUnicoDoProduto() throws Exception {
        TelasTeste.entrar();
        String codigo = "789" + System.nanoTime();
        Produto p = new Produto();
        p.setNome("CAFE " + codigo);
        p.setLoteUnico((short) 1);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(p);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(pg);
        grade.setAtivo((short) 1);
        grade.setCodigoBarras(codigo);
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("A VISTA");
        SituacaoDocumento situacao = new SituacaoDocumento();
        situacao.setDescricao("REGULAR");
        List<Object> criados = new ArrayList<>(Arrays.asList(condicao, situacao, p, pg, grade));
        for (short unico = 0; unico < 2; unico++) {
            LoteFabricacao lote = new LoteFabricacao();
            lote.setProduto(p);
            lote.setLoteFabricacao("L" + unico);
            lote.setUnico(unico);
            criados.add(lote);
        }
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : criados) {
                s.save(o);
            }
            return null;
        });
        File arquivo = File.createTempFile("coletor", ".txt");
        arquivo.deleteOnExit();
        Files.write(arquivo.toPath(), (codigo + ";3\n").getBytes(StandardCharsets.UTF_8));
        TelasTeste.aoAbrir(JDialog.class, w -> {
            JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(arquivo);
                chooser.approveSelection();
            }
        });
        try {
            PreFaturamentoNFFrame tela = TelasTeste.abrir(PreFaturamentoNFFrame.class);
            TelasTeste.naEdt(() -> ((ContatoComboBox) TelasTeste.campo(tela, "cmbOpcoes")).setSelectedIndex(4));
            List itens = ((ContatoTable) TelasTeste.campo(tela, "tblItens")).getObjects();
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, itens.size());
            PreFaturamentoNFItem item = (PreFaturamentoNFItem) itens.get(0);
            assertEquals(3.0, item.getGrades().get(0).getQuantidade(), 0.001);
            assertEquals("L1", item.getGrades().get(0).getLoteFabricacao().getLoteFabricacao());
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
     * Importing a stock transfer chosen in the finder brings each of its items to the destination
     * center, with its grades' lots and quantities (4 + 6 = 10), and lists the transfer.
     */
    @Test
    public void transferenciaTrazSeusItensAoCentroDeDestino() throws Exception {
        TelasTeste.entrar();
        Produto p = new Produto();
        p.setNome("FARINHA TRANSFERIDA");
        CentroEstoque destino = new CentroEstoque();
        destino.setDescricao("DEPOSITO DE DESTINO");
        LoteFabricacao lote = new LoteFabricacao();
        lote.setProduto(p);
        lote.setLoteFabricacao("LT7");
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("A VISTA");
        SituacaoDocumento situacao = new SituacaoDocumento();
        situacao.setDescricao("REGULAR");
        TransferenciaCentroEstoque transferencia = new TransferenciaCentroEstoque();
        transferencia.setEmpresa(StaticObjects.getLogedEmpresa());
        ItemTransfCentroEstoque item = new ItemTransfCentroEstoque();
        item.setTransfCentroEstoque(transferencia);
        item.setProduto(p);
        item.setDestino(destino);
        transferencia.getItemTransfCentroEstoque().add(item);
        for (double q : new double[]{4.0, 6.0}) {
            GradeItemTransfCentroEstoque g = new GradeItemTransfCentroEstoque();
            g.setItemTransfCentroEst(item);
            g.setLoteFabricacao(lote);
            g.setQuantidade(q);
            item.getGradeItemTransCentroEst().add(g);
        }
        List<Object> criados = Arrays.asList(condicao, situacao, p, destino, lote, transferencia);
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : criados) {
                s.save(o);
            }
            return null;
        });
        TelasTeste.escolherNoFinder(TransferenciaCentroEstoque.class, "identificador", transferencia.getIdentificador());
        try {
            PreFaturamentoNFFrame tela = TelasTeste.abrir(PreFaturamentoNFFrame.class);
            TelasTeste.naEdt(() -> ((ContatoComboBox) TelasTeste.campo(tela, "cmbOpcoes")).setSelectedIndex(2));
            List itens = ((ContatoTable) TelasTeste.campo(tela, "tblItens")).getObjects();
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, itens.size());
            PreFaturamentoNFItem importado = (PreFaturamentoNFItem) itens.get(0);
            assertEquals(Arrays.asList(p, destino, 10.0, 2, "LT7"), Arrays.asList(importado.getProduto(), importado.getCentroEstoque(),
                    importado.getQuantidadeTotal(), importado.getGrades().size(), importado.getGrades().get(1).getLoteFabricacao().getLoteFabricacao()));
            assertEquals(Arrays.asList(transferencia), ((ContatoTable) TelasTeste.campo(tela, "tblTransferencias")).getObjects());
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
     * Its option "Desvincular NF" takes the note off the pre-billing and the pre-billing off the
     * note, both saved.
     */
    @Test
    public void desvincularNFSoltaANotaEOPreFaturamento() throws Exception {
        TelasTeste.entrar();
        PreFaturamentoNF pre = new PreFaturamentoNF();
        pre.setEmpresa(StaticObjects.getLogedEmpresa());
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setNumeroNota(99017);
        nota.setPreFaturamentoNF(pre);
        pre.setNotaFiscalPropria(nota);
        // What the screen needs to open.
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("A VISTA");
        SituacaoDocumento situacao = new SituacaoDocumento();
        situacao.setDescricao("REGULAR");
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : new Object[]{condicao, situacao, pre, nota}) {
                s.save(o);
            }
            return null;
        });
        try {
            TelasTeste.MENSAGENS.clear();
            PreFaturamentoNFFrame tela = TelasTeste.abrir(PreFaturamentoNFFrame.class);
            TelasTeste.naEdt(() -> {
                tela.setCurrentObject(pre);
                tela.processOption(OptionMenu.newInstance().setIdOption(2));
            });
            assertEquals("[Pre Faturamento NF desvinculado da NF.]", TelasTeste.MENSAGENS.toString());
            CoreBdUtil.getInstance().executeWork(s -> {
                assertNull(((PreFaturamentoNF) s.get(PreFaturamentoNF.class, pre.getIdentificador())).getNotaFiscalPropria());
                assertNull(((NotaFiscalPropria) s.get(NotaFiscalPropria.class, nota.getIdentificador())).getPreFaturamentoNF());
                return null;
            });
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                NotaFiscalPropria n = (NotaFiscalPropria) s.get(NotaFiscalPropria.class, nota.getIdentificador());
                n.setPreFaturamentoNF(null);
                PreFaturamentoNF p = (PreFaturamentoNF) s.get(PreFaturamentoNF.class, pre.getIdentificador());
                p.setNotaFiscalPropria(null);
                s.flush();
                s.delete(n);
                s.delete(p);
                s.delete(s.merge(situacao));
                s.delete(s.merge(condicao));
                return null;
            });
        }
    }
}
