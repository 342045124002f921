/*
 * Drives the pre-billing screen end to end against the database. Each test saves its own entities,
 * opens the screen, then triggers one import, menu option or save through its widgets. It then
 * checks the item table, the origin tables, the messages shown or the rows read back. Finder
 * choices and the file dialog are set up before the screen acts on them. Each test removes what it
 * saved in a finally block, most walking their list from last to first so rows that point at
 * others go first, and merging each detached object into the new session to delete it.
 */
package mentor.gui.frame.fiscal.prefaturamentonf;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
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
import java.util.GregorianCalendar;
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
        // The nanosecond suffix makes the bar code unique per run, so the collector line can match
        // only the grade made here.
        String codigo = "789" + System.nanoTime();
        Produto p = new Produto();
        p.setNome("CAFE " + codigo);
        // Marks the product as kept in a single lot, the case whose lot the import is expected to
        // fill in.
        p.setLoteUnico((short) 1);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(p);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(pg);
        grade.setAtivo((short) 1);
        grade.setCodigoBarras(codigo);
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("A VISTA");
        SituacaoDocumento situacao = semeado(SituacaoDocumento.class, "codigo", "00");
        // Parents come before the objects that point at them, which is the order they are saved
        // in; the cleanup walks the list backwards.
        List<Object> criados = new ArrayList<>(Arrays.asList(condicao, p, pg, grade));
        // Two lots of the same product: "L0" with unico 0 and "L1" with unico 1. Only the second
        // is flagged, and the assertion expects it on the imported grade.
        for (short unico = 0; unico < 2; unico++) {
            LoteFabricacao lote = new LoteFabricacao();
            lote.setProduto(p);
            lote.setLoteFabricacao("L" + unico);
            lote.setUnico(unico);
            criados.add(lote);
        }
        // Saved in list order in one unit of work, before the screen opens and looks them up.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : criados) {
                s.save(o);
            }
            return null;
        });
        // The collector file holds one line, the bar code and the quantity 3 split by a semicolon,
        // written as UTF-8; deleteOnExit removes it when the JVM ends.
        File arquivo = File.createTempFile("coletor", ".txt");
        arquivo.deleteOnExit();
        Files.write(arquivo.toPath(), (codigo + ";3\n").getBytes(StandardCharsets.UTF_8));
        // Registered before the import is triggered, this answers the dialog the import raises by
        // choosing the temp file; a dialog with no file chooser in it is left alone.
        TelasTeste.aoAbrir(JDialog.class, w -> {
            JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(arquivo);
                chooser.approveSelection();
            }
        });
        try {
            PreFaturamentoNFFrame tela = TelasTeste.abrir(PreFaturamentoNFFrame.class);
            // Selecting this entry of the options combo is what runs the import under test; the
            // item table is read right after.
            TelasTeste.naEdt(() -> ((ContatoComboBox) TelasTeste.campo(tela, "cmbOpcoes")).setSelectedIndex(4));
            List itens = ((ContatoTable) TelasTeste.campo(tela, "tblItens")).getObjects();
            // The collected screen messages are the failure text, so a refusal shown by the screen
            // explains a missing item.
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, itens.size());
            PreFaturamentoNFItem item = (PreFaturamentoNFItem) itens.get(0);
            // The 3 comes from the collector line; the tolerance absorbs double rounding.
            assertEquals(3.0, item.getGrades().get(0).getQuantidade(), 0.001);
            // L1 is the lot flagged unico, so the import must have picked it over L0.
            assertEquals("L1", item.getGrades().get(0).getLoteFabricacao().getLoteFabricacao());
        } finally {
            // Reverse of save order: the lots go first, then the grade, grade set, product and
            // condition, so no row is deleted while another still points at it.
            CoreBdUtil.getInstance().executeWork(s -> {
                for (int i = criados.size() - 1; i >= 0; i--) {
                    s.delete(s.merge(criados.get(i)));
                }
                return null;
            });
        }
    }

    /**
     * Importing two production notices chosen in the finder, each with 4 and 6 of the same
     * product, center, grade and lot, gives one item whose grade sums them, 10, at the origin's
     * 12.00 = 120.00, and lists both.
     */
    @Test
    public void comunicadosDoMesmoProdutoSomamNaMesmaGrade() throws Exception {
        TelasTeste.entrar();
        Produto p = new Produto();
        p.setNome("PAO PRODUZIDO");
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(p);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(pg);
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao("PRODUCAO");
        // One lot shared by both notices, so their grades match on product, center, grade and lot
        // and can be summed.
        LoteFabricacao lote = new LoteFabricacao();
        lote.setProduto(p);
        lote.setLoteFabricacao("LP1");
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("A VISTA");
        SituacaoDocumento situacao = semeado(SituacaoDocumento.class, "codigo", "00");
        List<Object> criados = new ArrayList<>(Arrays.asList(condicao, p, pg, grade, centro, lote));
        // Two notices that differ only in quantity, 4 and 6, each at unit value 12.0; merged they
        // give 10 x 12.0 = 120.0.
        for (double q : new double[]{4.0, 6.0}) {
            ComunicadoProducao c = new ComunicadoProducao();
            c.setEmpresa(StaticObjects.getLogedEmpresa());
            // Both notices carry the same observation, so the finder pick below, made by that
            // field, selects the two of them.
            c.setObservacao("COMUNICADO DO PRE FATURAMENTO");
            ItemComunicadoProducao item = new ItemComunicadoProducao();
            item.setComunicadoProducao(c);
            item.setProduto(p);
            item.setCentroEstoque(centro);
            GradeItemComunicadoProducao g = new GradeItemComunicadoProducao();
            g.setItemComunicadoProducao(item);
            g.setGradeCor(grade);
            g.setLoteFabricacao(lote);
            g.setQuantidade(q);
            g.setValorUnitario(12.0);
            // The grade and the item are joined to the notice only through these lists; neither is
            // in the save list on its own.
            item.getGradeItemComunicadoProducao().add(g);
            c.setItemComunicadoProducao(new ArrayList<>(Arrays.asList(item)));
            criados.add(c);
        }
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : criados) {
                s.save(o);
            }
            return null;
        });
        // Set up before the screen opens: the finder the import shows will pick the rows whose
        // observation equals this text.
        TelasTeste.escolherNoFinder(ComunicadoProducao.class, "observacao", "COMUNICADO DO PRE FATURAMENTO");
        try {
            PreFaturamentoNFFrame tela = TelasTeste.abrir(PreFaturamentoNFFrame.class);
            // a new pre-billing, whose options start with none chosen
            TelasTeste.naEdt(() -> {
                // Starts a new record, clicks rdbManterOrigem, then selects the import entry. The
                // import runs on the selection, so the radio has to be set before it.
                TelasTeste.botao(mentor.gui.frame.framework.main.MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((javax.swing.AbstractButton) TelasTeste.campo(tela, "rdbManterOrigem")).doClick();
                ((ContatoComboBox) TelasTeste.campo(tela, "cmbOpcoes")).setSelectedIndex(0);
            });
            List itens = ((ContatoTable) TelasTeste.campo(tela, "tblItens")).getObjects();
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, itens.size());
            PreFaturamentoNFItem importado = (PreFaturamentoNFItem) itens.get(0);
            // Expected: one grade holding 4 + 6 = 10, an item total of 10, and 10 x 12.0 = 120.0,
            // at the notices' product and center.
            assertEquals(Arrays.asList(p, centro, 10.0, 1, 10.0, 120.0), Arrays.asList(importado.getProduto(), importado.getCentroEstoque(),
                    importado.getQuantidadeTotal(), importado.getGrades().size(), importado.getGrades().get(0).getQuantidade(), importado.getValorTotal()));
            // Both source notices are listed even though their grades became one.
            assertEquals(2, ((ContatoTable) TelasTeste.campo(tela, "tblComunicados")).getObjects().size());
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
     * Importing a CRM item chosen in the finder, the price kept from its origin, brings its
     * product with its quantity, 4 at 12.50 = 50.00, and lists it.
     */
    @Test
    public void itemDoCrmComOValorDeOrigem() throws Exception {
        TelasTeste.entrar();
        Produto p = new Produto();
        p.setNome("BOLO DO CRM");
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(p);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(pg);
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("A VISTA");
        SituacaoDocumento situacao = semeado(SituacaoDocumento.class, "codigo", "00");
        com.touchcomp.basementor.model.vo.RelacionamentoPessoa relacionamento = new com.touchcomp.basementor.model.vo.RelacionamentoPessoa();
        relacionamento.setEmpresa(StaticObjects.getLogedEmpresa());
        // One CRM grade line: quantity 4.0 at reference value 12.5.
        com.touchcomp.basementor.model.vo.RelacionamentoPessoaGC crm = new com.touchcomp.basementor.model.vo.RelacionamentoPessoaGC();
        crm.setRelacionamentoPessoa(relacionamento);
        crm.setGradeCor(grade);
        crm.setQuantidade(4.0);
        crm.setValorReferencia(12.5);
        // A fixed-size list is enough here, since nothing is appended to it.
        List<Object> criados = Arrays.asList(condicao, p, pg, grade, relacionamento, crm);
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : criados) {
                s.save(o);
            }
            return null;
        });
        // Chooses the saved line by the identifier assigned when it was saved, so the finder can
        // return only this row.
        TelasTeste.escolherNoFinder(com.touchcomp.basementor.model.vo.RelacionamentoPessoaGC.class, "identificador", crm.getIdentificador());
        try {
            PreFaturamentoNFFrame tela = TelasTeste.abrir(PreFaturamentoNFFrame.class);
            TelasTeste.naEdt(() -> {
                // Same sequence as the notice import: new record, rdbManterOrigem, then the import
                // entry, so the 12.5 reference is kept as the unit value.
                TelasTeste.botao(mentor.gui.frame.framework.main.MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((javax.swing.AbstractButton) TelasTeste.campo(tela, "rdbManterOrigem")).doClick();
                ((ContatoComboBox) TelasTeste.campo(tela, "cmbOpcoes")).setSelectedIndex(3);
            });
            List itens = ((ContatoTable) TelasTeste.campo(tela, "tblItens")).getObjects();
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, itens.size());
            PreFaturamentoNFItem importado = (PreFaturamentoNFItem) itens.get(0);
            // 4.0 x 12.5 = 50.0, and the single grade carries the full 4.0.
            assertEquals(Arrays.asList(p, 4.0, 12.5, 50.0, 4.0), Arrays.asList(importado.getProduto(), importado.getQuantidadeTotal(),
                    importado.getValorUnitario(), importado.getValorTotal(), importado.getGrades().get(0).getQuantidade()));
            // The listed origins are exactly the one line chosen.
            assertEquals(Arrays.asList(crm), ((ContatoTable) TelasTeste.campo(tela, "tblRelacionamentos")).getObjects());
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
        // Only the item's destination is set; the import is expected to use it as the item's
        // center.
        CentroEstoque destino = new CentroEstoque();
        destino.setDescricao("DEPOSITO DE DESTINO");
        LoteFabricacao lote = new LoteFabricacao();
        lote.setProduto(p);
        lote.setLoteFabricacao("LT7");
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("A VISTA");
        SituacaoDocumento situacao = semeado(SituacaoDocumento.class, "codigo", "00");
        TransferenciaCentroEstoque transferencia = new TransferenciaCentroEstoque();
        transferencia.setEmpresa(StaticObjects.getLogedEmpresa());
        ItemTransfCentroEstoque item = new ItemTransfCentroEstoque();
        item.setTransfCentroEstoque(transferencia);
        item.setProduto(p);
        item.setDestino(destino);
        transferencia.getItemTransfCentroEstoque().add(item);
        // Two grades of 4 and 6 on the same lot, with no color grade.
        for (double q : new double[]{4.0, 6.0}) {
            GradeItemTransfCentroEstoque g = new GradeItemTransfCentroEstoque();
            g.setItemTransfCentroEst(item);
            g.setLoteFabricacao(lote);
            g.setQuantidade(q);
            item.getGradeItemTransCentroEst().add(g);
        }
        // The item and its grades are reachable only from the transfer, the one transfer object in
        // the list.
        List<Object> criados = Arrays.asList(condicao, p, destino, lote, transferencia);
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
            // Unlike the notices, the two grades stay apart: the total is 4 + 6 = 10 over 2
            // grades, and the second grade still carries lot LT7.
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
     * Importing an attendance group chosen in the finder brings the items of the transfer one of
     * its attendances made (the other made none), at the destination center, and lists the group.
     */
    @Test
    public void atendimentoTrazOsItensDaSuaTransferencia() throws Exception {
        TelasTeste.entrar();
        Produto p = new Produto();
        p.setNome("ACUCAR ATENDIDO");
        CentroEstoque destino = new CentroEstoque();
        destino.setDescricao("ALMOXARIFADO ATENDIDO");
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("A VISTA");
        SituacaoDocumento situacao = semeado(SituacaoDocumento.class, "codigo", "00");
        TransferenciaCentroEstoque transferencia = new TransferenciaCentroEstoque();
        transferencia.setEmpresa(StaticObjects.getLogedEmpresa());
        ItemTransfCentroEstoque item = new ItemTransfCentroEstoque();
        item.setTransfCentroEstoque(transferencia);
        item.setProduto(p);
        item.setDestino(destino);
        transferencia.getItemTransfCentroEstoque().add(item);
        // A single grade of 8.0 with no lot, the whole quantity the import is expected to bring.
        GradeItemTransfCentroEstoque g = new GradeItemTransfCentroEstoque();
        g.setItemTransfCentroEst(item);
        g.setQuantidade(8.0);
        item.getGradeItemTransCentroEst().add(g);
        com.touchcomp.basementor.model.vo.GrupoAtendPedidoAlmox grupo = new com.touchcomp.basementor.model.vo.GrupoAtendPedidoAlmox();
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        // The attendance list is replaced by a new list before the loop adds to it.
        grupo.setAtendimentosPedAlmox(new ArrayList<>());
        // The first attendance points at no transfer and the second at the one above. Only the
        // second can bring items, so the total stays 8.0.
        for (TransferenciaCentroEstoque t : new TransferenciaCentroEstoque[]{null, transferencia}) {
            com.touchcomp.basementor.model.vo.AtendPedidoAlmox atendimento = new com.touchcomp.basementor.model.vo.AtendPedidoAlmox();
            atendimento.setGrupoAtendPedidoAlmox(grupo);
            atendimento.setTransferenciaCentroEst(t);
            grupo.getAtendimentosPedAlmox().add(atendimento);
        }
        List<Object> criados = Arrays.asList(condicao, p, destino, transferencia, grupo);
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : criados) {
                s.save(o);
            }
            return null;
        });
        TelasTeste.escolherNoFinder(com.touchcomp.basementor.model.vo.GrupoAtendPedidoAlmox.class, "identificador", grupo.getIdentificador());
        try {
            PreFaturamentoNFFrame tela = TelasTeste.abrir(PreFaturamentoNFFrame.class);
            // This combo entry runs the attendance import, read back right after.
            TelasTeste.naEdt(() -> ((ContatoComboBox) TelasTeste.campo(tela, "cmbOpcoes")).setSelectedIndex(1));
            List itens = ((ContatoTable) TelasTeste.campo(tela, "tblItens")).getObjects();
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, itens.size());
            PreFaturamentoNFItem importado = (PreFaturamentoNFItem) itens.get(0);
            // The 8.0 comes from the one grade of the single transfer; the attendance with no
            // transfer adds nothing.
            assertEquals(Arrays.asList(p, destino, 8.0), Arrays.asList(importado.getProduto(), importado.getCentroEstoque(), importado.getQuantidadeTotal()));
            assertEquals(Arrays.asList(grupo), ((ContatoTable) TelasTeste.campo(tela, "tblAtendimentos")).getObjects());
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
     * Its option "Faturar NF" makes the note of a pre-billing of 10 units at 25.00, sold inside
     * the state: its item of 250.00 under the CFOP 5 of its fiscal model, the receivable of
     * 250.00; the note and the pre-billing saved each pointing at the other.
     */
    @Test
    public void faturarNFGeraANotaDoPreFaturamento() throws Exception {
        TelasTeste.entrar();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        // Filled inside the unit of work below and read again in finally, so it also holds any
        // per-company option rows made here.
        List<Object> criados = new ArrayList<>();
        // Kept so the finally block can put the company's address back, both in the database and
        // on the in-memory company.
        Endereco anterior = empresa.getPessoa().getEndereco();
        // Created outside the unit of work so its identifier is still reachable after that work
        // ends.
        PreFaturamentoNF pre = new PreFaturamentoNF();
        CoreBdUtil.getInstance().executeWork(s -> {
            Cidade cidade = semeado(s, Cidade.class, "codIbgeCompleto", "3509502");
            Endereco endereco = new Endereco();
            // Used as the client unit's address and, further down, as the company's, so seller and
            // buyer share a city: the inside-the-state case.
            endereco.setCidade(cidade);
            ModeloDocFiscal nfe = semeado(s, ModeloDocFiscal.class, "codigo", "55");
            NaturezaOperacao venda = new NaturezaOperacao();
            venda.setDescricao("Venda do pre faturamento");
            venda.setEntradaSaida((short) 1);
            venda.setSerie("1");
            venda.setModeloDocFiscal(nfe);
            venda.setEmpresa(empresa);
            CondicoesPagamento condicao = new CondicoesPagamento();
            condicao.setNome("A VISTA");
            // the seeded regular situation
            SituacaoDocumento situacao = semeado(s, SituacaoDocumento.class, "codigo", "00");
            Complemento complemento = new Complemento();
            Pessoa pessoa = new Pessoa();
            pessoa.setNome("CLIENTE DO PRE FATURAMENTO");
            pessoa.setComplemento(complemento);
            Cliente cliente = new Cliente();
            cliente.setPessoa(pessoa);
            UnidadeFatCliente unidade = new UnidadeFatCliente();
            unidade.setCliente(cliente);
            unidade.setEndereco(endereco);
            ModeloFiscal modelo = new ModeloFiscal();
            modelo.setDescricao("Outra saida");
            // Only "949" is set here; the expected CFOP "5.949" puts 5 in front of it.
            modelo.setCfop("949");
            // exempt of ICMS, IPI and PIS/COFINS
            IncidenciaIcms isenta = semeado(s, IncidenciaIcms.class, "codigo", "040");
            IncidenciaIpi naoTributada = semeado(s, IncidenciaIpi.class, "codigo", "53");
            IncidenciaPisCofins semIncidencia = semeado(s, IncidenciaPisCofins.class, "codigo", "08");
            modelo.setModeloFiscalIcms(new ModeloFiscalIcms());
            modelo.getModeloFiscalIcms().setIncidenciaIcms(isenta);
            modelo.setModeloFiscalIpi(new ModeloFiscalIpi());
            modelo.getModeloFiscalIpi().setIncidenciaIpi(naoTributada);
            modelo.setModeloFiscalPisCofins(new ModeloFiscalPisCofins());
            modelo.getModeloFiscalPisCofins().setIncidenciaPisCofins(semIncidencia);
            PlanoContaGerencial gerencial = new PlanoContaGerencial();
            // The nanoTime remainder keeps the account code distinct across runs, with at most
            // five digits after "PF".
            gerencial.setCodigo("PF" + System.nanoTime() % 100000);
            UnidadeMedida un = semeado(s, UnidadeMedida.class, "sigla", "UN");
            Produto produto = new Produto();
            produto.setNome("FARINHA FATURADA");
            produto.setUnidadeMedida(un);
            produto.setPlanoContaGerencial(gerencial);
            PeriodoEmissaoNFe periodo = new PeriodoEmissaoNFe();
            periodo.setEmpresa(empresa);
            periodo.setAtivo((short) 1);
            // Referenced objects come before those that point at them: the nested fiscal parts
            // before the model, and the account before the product.
            criados.addAll(Arrays.asList(periodo, endereco, venda, condicao, complemento, pessoa, cliente, unidade,
                    modelo.getModeloFiscalIcms(), modelo.getModeloFiscalIpi(), modelo.getModeloFiscalPisCofins(), modelo, gerencial, produto));
            // Creates each of the four per-company option entities only when the logged company
            // has none yet, through its no-arg constructor and setEmpresa. They are appended to
            // criados, so the cleanup removes just the ones made here.
            for (Class<?> c : new Class<?>[]{OpcoesFaturamento.class, OpcoesFinanceiras.class, EmpresaContabilidade.class, EmpresaFinanceiro.class}) {
                if (s.createQuery("from " + c.getSimpleName() + " o where o.empresa = :e").setParameter("e", empresa).list().isEmpty()) {
                    Object o = c.getConstructor().newInstance();
                    c.getMethod("setEmpresa", Empresa.class).invoke(o, empresa);
                    criados.add(o);
                }
            }
            // Saved in list order, which now ends with any option rows added above.
            for (Object o : criados) {
                s.save(o);
            }
            // Points the company's person at the new address with a bulk update, then mirrors it
            // on the in-memory object, since a bulk HQL update does not touch loaded objects.
            s.createQuery("update Pessoa p set p.endereco = :e where p.identificador = :p").setParameter("e", endereco).setParameter("p", empresa.getPessoa().getIdentificador()).executeUpdate();
            empresa.getPessoa().setEndereco(endereco);
            pre.setEmpresa(empresa);
            pre.setUnidadeFatCliente(unidade);
            pre.setNaturezaOperacao(venda);
            pre.setCondicoesPagamento(condicao);
            pre.setSituacaoDocumento(situacao);
            pre.setDataEmissao(new GregorianCalendar(2004, 4, 3).getTime());
            PreFaturamentoNFItem item = new PreFaturamentoNFItem();
            item.setPreFaturamentoNF(pre);
            item.setProduto(produto);
            item.setModeloFiscal(modelo);
            // 10 units at 25.0 give the expected 250.0 for both the item and the receivable.
            item.setQuantidadeTotal(10.0);
            item.setValorUnitario(25.0);
            pre.setItens(new ArrayList<>(Arrays.asList(item)));
            // Only the pre-billing is saved here; its item is reached through setItens.
            s.save(pre);
            return null;
        });
        // Resets the static state and puts the logged company back, now carrying the new address.
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(empresa);
        try {
            // Cleared so the assertion sees only this option's messages.
            TelasTeste.MENSAGENS.clear();
            PreFaturamentoNFFrame tela = TelasTeste.abrir(PreFaturamentoNFFrame.class);
            TelasTeste.naEdt(() -> {
                tela.setCurrentObject(pre);
                // Option 1 is the billing option, run on the record set just before it.
                tela.processOption(OptionMenu.newInstance().setIdOption(1));
            });
            // Two messages in order: the confirmation question, then the success notice.
            assertEquals("[Uma vez gerada a nota fiscal, o pre faturamento não pode mais ser alterada, continuar?, Pre Faturamento NF faturado.]",
                    TelasTeste.MENSAGENS.toString());
            CoreBdUtil.getInstance().executeWork(s -> {
                // Empties the session so the note and its links are read from the database and not
                // from cached objects.
                s.clear();
                NotaFiscalPropria nota = s.get(PreFaturamentoNF.class, pre.getIdentificador()).getNotaFiscalPropria();
                ItemNotaFiscalPropria i = nota.getItensNotaPropria().get(0);
                // Checks that the note points back at this pre-billing, the quantity is 10, the
                // item total is 10 x 25.0 = 250.0, the CFOP is "5.949", and the first title of its
                // payment info is 250.0.
                assertEquals(Arrays.asList(pre.getIdentificador(), 10.0, 250.0, "5.949", 250.0), Arrays.asList(nota.getPreFaturamentoNF().getIdentificador(),
                        i.getQuantidadeTotal(), i.getItemNotaLivroFiscal().getValorTotal(), i.getItemNotaLivroFiscal().getCfop().getCodigo(),
                        nota.getInfPagamentoNfPropria().get(0).getTitulos().get(0).getValor()));
                return null;
            });
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // Reloaded in this session. Both sides of the link are cleared, and the flush
                // writes the nulls before the note is deleted.
                PreFaturamentoNF p = s.get(PreFaturamentoNF.class, pre.getIdentificador());
                NotaFiscalPropria n = p.getNotaFiscalPropria();
                p.setNotaFiscalPropria(null);
                if (n != null) {
                    n.setPreFaturamentoNF(null);
                    s.flush();
                    s.delete(n);
                }
                // The pre-billing goes after the note. The session is then flushed and cleared so
                // the merges below start from fresh copies.
                s.delete(p);
                s.flush();
                s.clear();
                // Puts the previous address back before the created address in criados is deleted,
                // so the company no longer points at it.
                s.createQuery("update Pessoa p set p.endereco = :e where p.identificador = :p").setParameter("e", anterior).setParameter("p", empresa.getPessoa().getIdentificador()).executeUpdate();
                for (int i = criados.size() - 1; i >= 0; i--) {
                    s.delete(s.merge(criados.get(i)));
                }
                return null;
            });
            // Mirrors the restore on the in-memory company and resets the static state, so later
            // tests see the original address.
            empresa.getPessoa().setEndereco(anterior);
            StaticObjects.clear();
            StaticObjects.setLogedEmpresa(empresa);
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
        // Both sides of the link are set, the state the unlink option is expected to undo.
        nota.setPreFaturamentoNF(pre);
        pre.setNotaFiscalPropria(nota);
        // What the screen needs to open.
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("A VISTA");
        SituacaoDocumento situacao = semeado(SituacaoDocumento.class, "codigo", "00");
        CoreBdUtil.getInstance().executeWork(s -> {
            // The pre-billing is saved before the note that references it.
            for (Object o : new Object[]{condicao, pre, nota}) {
                s.save(o);
            }
            return null;
        });
        try {
            TelasTeste.MENSAGENS.clear();
            PreFaturamentoNFFrame tela = TelasTeste.abrir(PreFaturamentoNFFrame.class);
            TelasTeste.naEdt(() -> {
                tela.setCurrentObject(pre);
                // Option 2 is the unlink option, run on the record set just before it.
                tela.processOption(OptionMenu.newInstance().setIdOption(2));
            });
            assertEquals("[Pre Faturamento NF desvinculado da NF.]", TelasTeste.MENSAGENS.toString());
            CoreBdUtil.getInstance().executeWork(s -> {
                // Read back in a new unit of work, both links must be null.
                assertNull(s.get(PreFaturamentoNF.class, pre.getIdentificador()).getNotaFiscalPropria());
                assertNull(s.get(NotaFiscalPropria.class, nota.getIdentificador()).getPreFaturamentoNF());
                return null;
            });
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                NotaFiscalPropria n = s.get(NotaFiscalPropria.class, nota.getIdentificador());
                // Whatever the option left, both links are nulled and flushed before the two rows
                // are deleted; the condition is removed last.
                n.setPreFaturamentoNF(null);
                PreFaturamentoNF p = s.get(PreFaturamentoNF.class, pre.getIdentificador());
                p.setNotaFiscalPropria(null);
                s.flush();
                s.delete(n);
                s.delete(p);
                s.delete(s.merge(condicao));
                return null;
            });
        }
    }

    /**
     * A new pre-billing with an item added from the product finder is refused, and not saved,
     * while its item lacks a fiscal model, a stock center or a unit value, or its grade a lot or a
     * quantity: each refusal names the product, and the next one shows once the user gives what
     * the last one asked.
     */
    @Test
    public void itemSemModeloCentroValorLoteOuQuantidadeRecusado() throws Exception {
        TelasTeste.entrar();
        Cidade cidade = semeado(Cidade.class, "codIbgeCompleto", "3552205");
        Endereco endereco = new Endereco();
        endereco.setCidade(cidade);
        Complemento complemento = new Complemento();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE DO PRE FATURAMENTO RECUSADO");
        pessoa.setEndereco(endereco);
        pessoa.setComplemento(complemento);
        com.touchcomp.basementor.model.vo.ClienteFaturamento faturamento = new com.touchcomp.basementor.model.vo.ClienteFaturamento();
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setFaturamento(faturamento);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        unidade.setEndereco(endereco);
        NaturezaOperacao venda = new NaturezaOperacao();
        venda.setDescricao("Venda do pre faturamento recusado");
        venda.setAtivo((short) 1);
        venda.setEntradaSaida((short) 1);
        venda.setTipoEstoque((short) 0);
        venda.setEmpresa(StaticObjects.getLogedEmpresa());
        Produto p = new Produto();
        p.setNome("FUBA SEM MODELO");
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(p);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(pg);
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setDescricao("Modelo do pre faturamento recusado");
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao("ESTOQUE DO PRE FATURAMENTO");
        LoteFabricacao lote = new LoteFabricacao();
        lote.setProduto(p);
        lote.setLoteFabricacao("LR1");
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("A VISTA");
        SituacaoDocumento situacao = semeado(SituacaoDocumento.class, "codigo", "00");
        // Referenced objects come before those that use them: address and complement before the
        // person, billing data before the client, and the product before its grade set and lot.
        List<Object> criados = Arrays.asList(condicao, endereco, complemento, pessoa, faturamento, cliente, unidade, venda,
                p, pg, grade, modelo, centro, lote);
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : criados) {
                s.save(o);
            }
            return null;
        });
        // Set up so the product finder opened by btnPesquisarItem picks this product.
        TelasTeste.escolherNoFinder(Produto.class, "nome", "FUBA SEM MODELO");
        try {
            PreFaturamentoNFFrame tela = TelasTeste.abrir(PreFaturamentoNFFrame.class);
            TelasTeste.naEdt(() -> {
                // Fills the header with a new record, the client unit, the operation and the
                // situation, then adds the item through the product finder.
                TelasTeste.botao(mentor.gui.frame.framework.main.MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((mentor.gui.components.swing.entityfinder.SearchEntityFrame) TelasTeste.campo(tela, "pnlUnidadeFatCliente")).setAndShowCurrentObject(unidade);
                ((mentor.gui.components.swing.mentorcombobox.MentorComboBox) TelasTeste.campo(tela, "cmbNaturezaOperacao")).setSelectedItem(venda);
                ((mentor.gui.components.swing.mentorcombobox.MentorComboBox) TelasTeste.campo(tela, "cmbSituacaoDocumento")).setSelectedItem(situacao);
                ((javax.swing.AbstractButton) TelasTeste.campo(tela, "btnPesquisarItem")).doClick();
            });
            // The added item is edited directly on the table's object, so each fill below is seen
            // by the next save.
            PreFaturamentoNFItem item = (PreFaturamentoNFItem) ((ContatoTable) TelasTeste.campo(tela, "tblItens")).getObjects().get(0);
            // One action per expected refusal, in the order the saves report them. The trailing
            // null leaves the quantity missing, so the fifth save still refuses.
            Runnable[] preencher = {() -> item.setModeloFiscal(modelo), () -> item.setCentroEstoque(centro), () -> item.setValorUnitario(7.5),
                () -> item.getGrades().get(0).setLoteFabricacao(lote), null};
            List<String> recusas = new ArrayList<>();
            // Trace: save 1 refuses the model, then the model is set; save 2 refuses the center;
            // save 3 refuses the unit value, then 7.5 is set; save 4 refuses the lot; save 5
            // refuses the quantity, and nothing is filled after it.
            for (Runnable r : preencher) {
                // Cleared per attempt so each save's messages are gathered on their own.
                TelasTeste.MENSAGENS.clear();
                TelasTeste.naEdt(() -> TelasTeste.botao(mentor.gui.frame.framework.main.MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(),
                        "Salvar [Alt + 3]").doClick());
                recusas.addAll(TelasTeste.MENSAGENS);
                if (r != null) {
                    r.run();
                }
            }
            // Five entries for five saves means each attempt showed exactly one message.
            assertEquals(Arrays.asList("Modelo fiscal é obrigatório FUBA SEM MODELO", "Centro Estoque é obrigatório FUBA SEM MODELO",
                    "Valor unitário é obrigatório FUBA SEM MODELO", "Lote Fabricação é obrigatório FUBA SEM MODELO", "Quantidade é obrigatório FUBA SEM MODELO"), recusas);
            // Counting by the client unit proves no attempt wrote a row; 0L is cast to Object to
            // match the count's Long.
            assertEquals((Object) 0L, CoreBdUtil.getInstance().<Object>executeWork(s -> s.createQuery("select count(*) from PreFaturamentoNF p where p.unidadeFatCliente = :u")
                    .setParameter("u", unidade).uniqueResult()));
        } finally {
            // Cancels the pending new record before the rows it references are deleted.
            TelasTeste.naEdt(() -> TelasTeste.botao(mentor.gui.frame.framework.main.MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(),
                    "Cancelar [Alt + 4]").doClick());
            CoreBdUtil.getInstance().executeWork(s -> {
                for (int i = criados.size() - 1; i >= 0; i--) {
                    s.delete(s.merge(criados.get(i)));
                }
                return null;
            });
        }
    }
}
