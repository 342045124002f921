/*
 * Runs several record screens and tool screens through the main toolbar and their own buttons,
 * against a live database. The main test walks a table of screen class, a Passo that fills the
 * screen and a Conferencia that checks the record. For each screen the loop saves it blank
 * (refused), fills and saves it, searches it back by identifier, then checks both the shown object
 * and a fresh database read. Fixtures are saved through salvar and tagged with nanoTime markers so
 * finder searches pick only this run's rows. Buttons are found by text and table rows by their
 * need.
 */
package mentor.gui.frame.modelos;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AutConsumoAtivo;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.CorrecaoApontItemReq;
import com.touchcomp.basementor.model.vo.CorrecaoApontamentos;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.Escopo;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.InfoHorarioTrabalho;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LeadTimeFornProduto;
import com.touchcomp.basementor.model.vo.LeadTimeFornecedor;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.ParamEventosRaisHoraExtra;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.ProgramaRecall;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.SaneamentoDadosColaborador;
import com.touchcomp.basementor.model.vo.TerminoTrabSemVinculo;
import com.touchcomp.basementor.model.vo.TipoInspecao;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.correcaoapontamentos.CorrecaoApontamentosFrame;
import mentor.gui.frame.estoque.exportaentsaiexcel.ExportEntSai;
import mentor.gui.frame.estoque.exportaentsaiexcel.ExportaEntSaiExcelFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.inspecaoveicular.programarecall.ProgramaRecallFrame;
import mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.AutorizacaoConsumoAtivoFrame;
import mentor.gui.frame.rh.horariotrabalho.HorarioTrabalhoFrame;
import mentor.gui.frame.rh.parametrizacaoeventosrais.ParametrizacaoEventosRaisFrame;
import mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.SaneamentoDadosColaboradorFrame;
import mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.LeadTimeFornecedorFrame;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.NecessidadeCompraFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The screens over their packages' table models: each record screen
 * opened from the menu, a new record typed with two rows in each list, saved, and found again by
 * the screen's search; the export, and the purchase needs turned into a quotation, through their
 * own buttons.
 */
public class TelasDosModelosTest {

    /**
     * A screen's filling steps, run after Novo and before Salvar.
     */
    private interface Passo {

        void run(BasePanel tela) throws Exception;
    }

    /**
     * Checks on a saved record; each is run twice, on the screen's object and on a copy read from
     * the database.
     */
    private interface Conferencia {

        void run(Object salvo) throws Exception;
    }

    /**
     * Any one unit of measure, set once before the tests and given to every product made by
     * produto.
     */
    private static UnidadeMedida un;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        // setMaxResults(1) keeps uniqueResult from throwing when many units exist; un is null if
        // the table is empty.
        un = CoreBdUtil.getInstance().executeWork(s -> (UnidadeMedida) s.createQuery("from UnidadeMedida").setMaxResults(1).uniqueResult());
    }

    @Test
    public void cadaTelaSalvaOQueMostraEOAchaDeNovo() throws Exception {
        // A unique tag put into names and descriptions so each finder search matches only the
        // records of this run.
        String marca = "M" + System.nanoTime();
        TipoInspecao tipo = new TipoInspecao();
        tipo.setDescricao("VEICULAR");
        salvar(tipo);
        // Two scopes with the same description, so one finder pick on the recall screen adds both
        // and the check expects 2.
        for (int i = 0; i < 2; i++) {
            Escopo e = new Escopo();
            e.setDescricao(marca);
            e.setTipoInspecao(tipo);
            salvar(e);
        }
        UnidadeFatFornecedor unidade = unidadeFat(marca);
        // Two products of two grades each, used by the lead-time and consumption screens.
        Produto produto = produto(marca, 2);
        Produto outro = produto(marca + "B", 2);
        Equipamento equipamento = new Equipamento();
        equipamento.setNome(marca);
        salvar(equipamento);
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao(marca);
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setTipoEstProprioTerceiros((short) 1);
        salvar(centro);
        // Two collaborators with the same name, each with a dismissal and a termination. Every
        // finder search on the cleanup screen therefore brings two rows.
        for (int i = 0; i < 2; i++) {
            Pessoa p = new Pessoa();
            p.setNome("COLABORADOR " + marca);
            Colaborador c = new Colaborador();
            // salvar returns the saved object, so it can be set straight into the next record.
            c.setPessoa(salvar(p));
            c.setEmpresa(StaticObjects.getLogedEmpresa());
            salvar(c);
            Recisao r = new Recisao();
            r.setColaborador(c);
            r.setDataAfastamento(DateUtil.intToDate(2026, 11, 30));
            salvar(r);
            TerminoTrabSemVinculo tt = new TerminoTrabSemVinculo();
            tt.setColaborador(c);
            tt.setDataTermino(DateUtil.intToDate(2026, 11, 30));
            salvar(tt);
        }
        // Each row holds a screen class, its Passo and its Conferencia, in that order, as the loop
        // below reads them.
        Object[][] telas = {
            {ProgramaRecallFrame.class, (Passo) t -> {
                ((ContatoTextField) campo(t, "txtDescricao")).setText("Recall do freio");
                // Queued before the click, so Adicionar takes the scopes tagged with marca.
                TelasTeste.escolherNoFinder(Escopo.class, "descricao", marca);
                botao(t, "Adicionar").doClick();
            }, (Conferencia) o -> {
                assertEquals("RECALL DO FREIO", ((ProgramaRecall) o).getDescricao().toUpperCase());
                assertEquals(2, ((ProgramaRecall) o).getEscopos().size());
            }},
            {LeadTimeFornecedorFrame.class, (Passo) t -> {
                TelasTeste.escolherNoFinder(UnidadeFatFornecedor.class, "descricao", marca);
                botao(t, "Pesquisar").doClick();
                // One product with two grades is added; the check expects two rows.
                TelasTeste.escolherNoFinder(Produto.class, "nome", produto.getNome());
                botao(t, "Adicionar").doClick();
                ContatoTable tabela = campo(t, "tblProdutos");
                // Second row, fifth column: the value the check reads back as the second row's
                // lead time, 12.
                tabela.getModel().setValueAt(12, 1, 4);
            }, (Conferencia) o -> {
                LeadTimeFornecedor l = (LeadTimeFornecedor) o;
                assertEquals(unidade, l.getUnidadeFatFornecedor());
                assertEquals(2, l.getProdutos().size());
                assertEquals(Integer.valueOf(12), l.getProdutos().get(1).getLeadTime());
            }},
            {HorarioTrabalhoFrame.class, (Passo) t -> {
                ((ContatoTextField) campo(t, "txtDescricao")).setText("Comercial");
                ContatoTable dias = campo(t, "tblDias");
                // Only the first day's row is typed: columns 2 to 5 take the times and column 6 is
                // set true.
                dias.getModel().setValueAt("08:00", 0, 2);
                dias.getModel().setValueAt("12:00", 0, 3);
                dias.getModel().setValueAt("13:00", 0, 4);
                dias.getModel().setValueAt("17:00", 0, 5);
                dias.getModel().setValueAt(Boolean.TRUE, 0, 6);
                // Every Adicionar button found is clicked twice, giving two rows in each list
                // filled below.
                for (AbstractButton b : botoes(t, "Adicionar")) {
                    b.doClick();
                    b.doClick();
                }
                ContatoTable periodos = campo(t, "tblPeriodos");
                periodos.getModel().setValueAt(8.0, 0, 1);
                periodos.getModel().setValueAt(13.0, 1, 0);
                periodos.getModel().setValueAt(17.0, 1, 1);
                ContatoTable extras = campo(t, "tblHorasExtras");
                extras.getModel().setValueAt(2.0, 0, 0);
                extras.getModel().setValueAt(50.0, 0, 3);
                extras.getModel().setValueAt(Boolean.TRUE, 1, 4);
                extras.getModel().setValueAt(100.0, 1, 3);
            }, (Conferencia) o -> {
                HorarioTrabalho h = (HorarioTrabalho) o;
                assertEquals("COMERCIAL", h.getDescricao().toUpperCase());
                List<InfoHorarioTrabalho> dias = h.getEsocCadastroHorario().getListaHorario();
                // Seven day rows, one per weekday.
                assertEquals(7, dias.size());
                // Sunday off, every other day 08:00-17:00 with an hour's interval copied from the first typed
                assertEquals(0.0, dias.get(0).getTotalHoras(), 0.0);
                // 08:00 to 17:00 is 540 minutes; less the 60-minute interval from 12:00 to 13:00
                // it gives 480.
                assertEquals(480.0, dias.get(3).getTotalHoras(), 0.0);
                assertEquals(60.0, dias.get(3).getTotalIntervalo(), 0.0);
                assertEquals(2, h.getPeriodos().size());
                assertEquals(8.0, h.getPeriodos().get(0).getHoraFinal(), 0.0);
                assertEquals(2, h.getHorasExtras().size());
                // The second overtime row had column 4 set true, saved as domingo 1.
                assertEquals(Short.valueOf((short) 1), h.getHorasExtras().get(1).getDomingo());
            }},
            {AutorizacaoConsumoAtivoFrame.class, (Passo) t -> {
                ((ContatoDateTextField) campo(t, "txtDataAutorizacao")).setDate(DateUtil.intToDate(2026, 12, 1));
                TelasTeste.escolherNoFinder(Equipamento.class, "nome", marca);
                botao(t, "Pesquisar Equipamento").doClick();
                TelasTeste.escolherNoFinder(CentroEstoque.class, "descricao", marca);
                botao(t, "Pesquisar Centro de Estoque").doClick();
                // Both products are added, giving the two items the check expects.
                for (Produto p : new Produto[]{produto, outro}) {
                    TelasTeste.escolherNoFinder(Produto.class, "nome", p.getNome());
                    botao(t, "Adicionar Produtos").doClick();
                }
                ContatoTable itens = campo(t, "tblItens");
                ContatoTable grades = campo(t, "tblGrades");
                // Selecting an item row shows its grades. The first grade gets 1 + i and the
                // second 3, so the quantities are 1 and 3, then 2 and 3.
                for (int i = 0; i < 2; i++) {
                    itens.setRowSelectionInterval(i, i);
                    grades.getModel().setValueAt(1.0 + i, 0, 5);
                    grades.getModel().setValueAt(3.0, 1, 5);
                }
            }, (Conferencia) o -> {
                AutConsumoAtivo a = (AutConsumoAtivo) o;
                assertEquals(equipamento, a.getEquipamento());
                assertEquals(2, a.getItemAutConsumoAtivo().size());
                assertEquals(centro, a.getItemAutConsumoAtivo().get(0).getCentroEstoque());
                assertEquals(2, a.getItemAutConsumoAtivo().get(1).getGradeItemAutConsumoAtivo().size());
                double total = 0;
                for (com.touchcomp.basementor.model.vo.ItemAutConsumoAtivo i : a.getItemAutConsumoAtivo()) {
                    for (com.touchcomp.basementor.model.vo.GradeItemAutConsumoAtivo g : i.getGradeItemAutConsumoAtivo()) {
                        total += g.getQuantidade();
                    }
                }
                // 1 + 3 + 2 + 3 = 9 across both items' grades.
                assertEquals(9.0, total, 0.0);
            }},
            {SaneamentoDadosColaboradorFrame.class, (Passo) t -> {
                // For each tab, the class searched and the path to the collaborator's name.
                Object[][] abas = {{Colaborador.class, "pessoa.nome"}, {Recisao.class, "colaborador.pessoa.nome"},
                    {TerminoTrabSemVinculo.class, "colaborador.pessoa.nome"}};
                for (int i = 0; i < 3; i++) {
                    TelasTeste.escolherNoFinder((Class<?>) abas[i][0], (String) abas[i][1], "COLABORADOR " + marca);
                    // The i-th Adicionar button in component order feeds the i-th tab; each pick
                    // brings both collaborators, so 3 tabs × 2 rows = 6 items.
                    botoes(t, "Adicionar").get(i).doClick();
                }
                ContatoTable recisoes = campo(t, "tblRecisoes");
                // The second dismissal row is selected and the second Liberar button clicked, so
                // exactly one item ends up released.
                recisoes.setRowSelectionInterval(1, 1);
                botoes(t, "Liberar").get(1).doClick();
            }, (Conferencia) o -> {
                SaneamentoDadosColaborador sd = (SaneamentoDadosColaborador) o;
                assertEquals(6, sd.getItens().size());
                int liberados = 0;
                for (com.touchcomp.basementor.model.vo.ItemSaneamentoDadosColaborador i : sd.getItens()) {
                    liberados += i.getLiberado();
                    // "COLABORADOR " is 12 characters long, so substring(12) leaves marca. The
                    // collaborator is reached through the dismissal, the termination or directly,
                    // whichever the item has.
                    assertEquals(marca, (i.getRecisao() != null ? i.getRecisao().getColaborador() : i.getTermino() != null ? i.getTermino().getColaborador() : i.getColaborador()).getPessoa().getNome().substring(12));
                }
                assertEquals(1, liberados);
            }}};
        // For each screen: save blank, fill and save, then search the record again and check it
        // twice.
        for (Object[] t : telas) {
            BasePanel tela = (BasePanel) abrir((Class<?>) t[0]);
            assertNotNull(t[0].toString(), tela);
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                // Novo then Salvar with nothing filled.
                barra("Novo [Alt + 1]").doClick();
                barra("Salvar [Alt + 3]").doClick();
            });
            // the required field left blank: refused, nothing saved
            assertFalse(t[0].toString(), TelasTeste.MENSAGENS.isEmpty());
            naEdt(() -> {
                ((Passo) t[1]).run(tela);
                barra("Salvar [Alt + 3]").doClick();
            });
            // Reflection reads the identifier, since each screen's record is of a different type.
            Long id = (Long) tela.getCurrentObject().getClass().getMethod("getIdentificador").invoke(tela.getCurrentObject());
            assertNotNull(t[0] + ": " + TelasTeste.MENSAGENS, id);
            // Queued for the Pesquisar click below, matching the saved identifier.
            TelasTeste.escolherNoFinder(tela.getCurrentObject().getClass(), "identificador", id);
            naEdt(() -> {
                // Novo then Cancelar before Pesquisar, so the object checked next is the one the
                // search loads.
                barra("Novo [Alt + 1]").doClick();
                barra("Cancelar [Alt + 4]").doClick();
                barra("Pesquisar [Alt + 0]").doClick();
            });
            ((Conferencia) t[2]).run(tela.getCurrentObject());
            // The session is cleared so the get below reads from the database, not from a cached
            // instance.
            CoreBdUtil.getInstance().getSession().clear();
            ((Conferencia) t[2]).run(CoreBdUtil.getInstance().executeWork(s -> {
                Object o = s.get(tela.getCurrentObject().getClass(), id);
                o.toString();
                return o;
            }));
        }
    }

    /**
     * The stock export writes the sheet with the checked columns only, a header row first; with no
     * directory it refuses.
     */
    @Test
    public void exportaOEstoqueComAsColunasMarcadas() throws Exception {
        ExportaEntSaiExcelFrame tela = abrir(ExportaEntSaiExcelFrame.class);
        // A fresh temporary directory for the file.
        File dir = Files.createTempDirectory("exporta").toFile();
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            ((ContatoDateTextField) campo(tela, "txtData")).setDate(new Date());
            // The first click comes with a date but no directory and must be refused.
            botao(tela, "Exportar").doClick();
        });
        assertEquals("Informe o diretório onde será gerado o arquivo.", TelasTeste.MENSAGENS.get(0));
        naEdt(() -> {
            ((ContatoTextField) campo(tela, "txtDiretorio")).setText(dir.getAbsolutePath());
            ContatoTable colunas = campo(tela, "tblColunas");
            for (Object o : colunas.getObjects()) {
                ExportEntSai e = (ExportEntSai) o;
                // Only the columns of index 2 and 12 are checked; the sheet must hold just two
                // header cells, Produto and Quantidade.
                e.setExport(e.getIndex() == 2 || e.getIndex() == 12);
            }
            botao(tela, "Exportar").doClick();
        });
        // The file name is movimentos_estoque, then today's date as dd-MM-yyyy, then .xls.
        File arquivo = new File(dir, "movimentos_estoque" + DateUtil.dateToStr(new Date(), "dd-MM-yyyy") + ".xls");
        assertTrue(TelasTeste.MENSAGENS.toString(), arquivo.exists());
        // HSSF reads the .xls format; try-with-resources closes the workbook.
        try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(arquivo))) {
            HSSFSheet sheet = wb.getSheetAt(0);
            assertEquals("Produto", sheet.getRow(0).getCell(0).getStringCellValue());
            assertEquals("Quantidade", sheet.getRow(0).getCell(1).getStringCellValue());
            assertEquals(2, sheet.getRow(0).getPhysicalNumberOfCells());
        }
    }

    /**
     * Two needs checked become the two items of one new quotation, each quoted by the supplier
     * whose lead time lists its grade; a need whose supplier is unchecked is refused and stays
     * unquoted.
     */
    @Test
    public void geraACotacaoDasNecessidades() throws Exception {
        String marca = "N" + System.nanoTime();
        // Only the options and payment condition that were missing come back, so only those are
        // deleted.
        List<Object> criados = preparaCompras();
        try {
            geraACotacao(marca);
        } finally {
            // the quotation and the purchase options made here go, as the options rule other screens
            CoreBdUtil.getInstance().executeWork(s -> {
                // The quotation is found through the needs of this run's product, named "PRODUTO "
                // + marca; distinct is used because both needs lead to the same one. It is deleted
                // before the options.
                for (Object c : s.createQuery("select distinct i.cotacaoCompra from NecessidadeCompra n join n.itemCotacaoCompraGerada i"
                        + " where n.gradeCor.produtoGrade.produto.nome = :nome").setParameter("nome", "PRODUTO " + marca).list()) {
                    s.delete(c);
                }
                for (Object o : criados) {
                    s.delete(s.merge(o));
                }
                return null;
            });
            StaticObjects.clear();
        }
    }

    private void geraACotacao(String marca) throws Exception {
        UnidadeFatFornecedor unidade = unidadeFat(marca);
        Produto produto = produto(marca, 2);
        // Both grades of the new product, ordered by identifier.
        List<GradeCor> grades = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from GradeCor g where g.produtoGrade.produto = :p order by g.identificador")
                .setParameter("p", produto).list());
        LeadTimeFornecedor lead = new LeadTimeFornecedor();
        lead.setUnidadeFatFornecedor(unidade);
        // Each grade gets a lead time of 7 with this supplier unit, the value later expected as
        // the delivery term.
        for (GradeCor g : grades) {
            LeadTimeFornProduto l = new LeadTimeFornProduto();
            l.setLeadTimeFornecedor(lead);
            l.setGradeCor(g);
            l.setLeadTime(7);
            l.setAquisicaoPreferencial((short) 0);
            lead.getProdutos().add(l);
        }
        salvar(lead);
        List<NecessidadeCompra> necs = new ArrayList<>();
        // One need of 5.0 per grade, the quantity expected on each quotation item.
        for (GradeCor g : grades) {
            NecessidadeCompra n = new NecessidadeCompra();
            n.setEmpresa(StaticObjects.getLogedEmpresa());
            n.setGradeCor(g);
            n.setQuantidadeNecessidade(5.0);
            n.setDataCadastro(new Date());
            n.setDataNecessidade(new Date());
            n.setTipoNecessidade((short) 0);
            necs.add(salvar(n));
        }
        NecessidadeCompraFrame tela = abrir(NecessidadeCompraFrame.class);
        ContatoTable tblNec = campo(tela, "tblNecessidades");
        ContatoTable tblForn = campo(tela, "tblFornecedores");
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            // Pesquisar loads the needs; rows are found by need because the table may hold other
            // rows.
            botao(tela, "Pesquisar").doClick();
            int a = linha(tblNec, necs.get(0));
            int b = linha(tblNec, necs.get(1));
            // Selecting the second need shows its suppliers, exactly the one unit. Column 10 set
            // false unchecks it.
            tblNec.setRowSelectionInterval(b, b);
            assertEquals(1, tblForn.getObjects().size());
            tblForn.getModel().setValueAt(Boolean.FALSE, 0, 10);
            // Both needs are selected and generated while the second has no checked supplier.
            tblNec.setRowSelectionInterval(a, a);
            tblNec.addRowSelectionInterval(b, b);
            botao(tela, "Gerar Cotação").doClick();
        });
        // The first message must report a need with no supplier to quote.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.get(0).contains("não tem fornecedor a cotar"));
        naEdt(() -> {
            // The supplier is checked again under the second need, then both needs are selected
            // and generated.
            tblNec.setRowSelectionInterval(linha(tblNec, necs.get(1)), linha(tblNec, necs.get(1)));
            tblForn.getModel().setValueAt(Boolean.TRUE, 0, 10);
            tblNec.setRowSelectionInterval(linha(tblNec, necs.get(0)), linha(tblNec, necs.get(0)));
            tblNec.addRowSelectionInterval(linha(tblNec, necs.get(1)), linha(tblNec, necs.get(1)));
            botao(tela, "Gerar Cotação").doClick();
            // The first need's row leaves the table once its quotation item is made, so linha
            // gives -1.
            assertEquals(-1, linha(tblNec, necs.get(0)));
        });
        CoreBdUtil.getInstance().getSession().clear();
        CoreBdUtil.getInstance().executeWork(s -> {
            NecessidadeCompra n0 = s.get(NecessidadeCompra.class, necs.get(0).getIdentificador());
            NecessidadeCompra n1 = s.get(NecessidadeCompra.class, necs.get(1).getIdentificador());
            assertNotNull(TelasTeste.MENSAGENS.toString(), n0.getItemCotacaoCompraGerada());
            CotacaoCompra c = n0.getItemCotacaoCompraGerada().getCotacaoCompra();
            assertEquals(c, n1.getItemCotacaoCompraGerada().getCotacaoCompra());
            // Both needs point to one quotation holding exactly their two items.
            assertEquals(2, c.getItensCotacaoCompra().size());
            for (ItemCotacaoCompra i : c.getItensCotacaoCompra()) {
                assertEquals(5.0, i.getQuantidade(), 0.0);
                assertEquals(1, i.getFornecedoresItemCotacaoCompra().size());
                assertEquals(unidade, i.getFornecedoresItemCotacaoCompra().get(0).getUnidadeFaturamentoFornecedor());
                // The delivery term is the lead time 7 saved for the grade.
                assertEquals(Long.valueOf(7), i.getFornecedoresItemCotacaoCompra().get(0).getPrazoEntrega());
            }
            return null;
        });
    }

    /**
     * Two events chosen for the overtime's value are saved; one removed from the list read again is
     * deleted on the next save.
     */
    @Test
    public void parametrizaOsEventosDaRais() throws Exception {
        String marca = "HORA EXTRA " + System.nanoTime();
        List<Evento> eventos = new ArrayList<>();
        // The modulo keeps the code under 100000000; the two events get codigo and codigo + 1.
        long codigo = System.nanoTime() % 100000000;
        for (long i = 0; i < 2; i++) {
            Evento e = new Evento();
            e.setCodigo(codigo + i);
            e.setDescricao(marca);
            e.setTipoEvento((short) 0);
            eventos.add(salvar(e));
        }
        ParametrizacaoEventosRaisFrame tela = abrir(ParametrizacaoEventosRaisFrame.class);
        // Queued so the next Adicionar brings both events tagged with marca.
        TelasTeste.escolherNoFinder(Evento.class, "descricao", marca);
        naEdt(() -> {
            // The second Adicionar button feeds the overtime list, whose saved rows are read back
            // from ParamEventosRaisHoraExtra.
            botoes(tela, "Adicionar").get(1).doClick();
            botao(tela, "Salvar").doClick();
        });
        // Ordered by code, so the list equals eventos in creation order.
        List<Evento> salvos = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select p.evento from ParamEventosRaisHoraExtra p where p.evento.descricao = :d order by p.evento.codigo")
                .setParameter("d", marca).list());
        assertEquals(eventos, salvos);
        naEdt(() -> {
            // The screen's tabelas field maps each record class to its table.
            ContatoTable horas = (ContatoTable) ((java.util.Map) campo(tela, "tabelas")).get(ParamEventosRaisHoraExtra.class);
            int i = 0;
            // Finds the first event's row; the loop has no bound, so it relies on that row being
            // present.
            while (!eventos.get(0).equals(((ParamEventosRaisHoraExtra) horas.getObjects().get(i)).getEvento())) {
                i++;
            }
            horas.setRowSelectionInterval(i, i);
            // The second Remover belongs to the same list as the second Adicionar.
            botoes(tela, "Remover").get(1).doClick();
            botao(tela, "Salvar").doClick();
        });
        salvos = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select p.evento from ParamEventosRaisHoraExtra p where p.evento.descricao = :d")
                .setParameter("d", marca).list());
        // Only the second event's row remains after the removal is saved.
        assertEquals(eventos.subList(1, 2), salvos);
    }

    /**
     * A production report whose requisition consumed two materials: the first one's grade
     * corrected from 4 to 3 and saved with the adjustment leaves the requisition item at 3, the
     * other untouched at 6.
     */
    @Test
    public void corrigeORequisitadoDoComunicado() throws Exception {
        String marca = "C" + System.nanoTime();
        // One production report with one item of 10, and a requisition tied to that item.
        ComunicadoProducao com = new ComunicadoProducao();
        com.setEmpresa(StaticObjects.getLogedEmpresa());
        com.setDataEntradaSaida(new Date());
        ItemComunicadoProducao ic = new ItemComunicadoProducao();
        ic.setComunicadoProducao(com);
        ic.setProduto(produto(marca, 1));
        ic.setQuantidadeTotal(10.0);
        com.getItemComunicadoProducao().add(ic);
        Requisicao req = new Requisicao();
        req.setEmpresa(StaticObjects.getLogedEmpresa());
        req.setDataRequisicao(new Date());
        req.setItemComunicadoProducao(ic);
        ic.getRequisicoes().add(req);
        // Two materials of 4 and 6, each its own one-grade product, so uniqueResult finds exactly
        // one grade for each.
        for (double q : new double[]{4.0, 6.0}) {
            Produto m = produto(marca + q, 1);
            ItemRequisicao ir = new ItemRequisicao();
            ir.setRequisicao(req);
            ir.setProduto(m);
            ir.setQuantidadeTotal(q);
            GradeItemRequisicao g = new GradeItemRequisicao();
            g.setItemRequisicao(ir);
            g.setGradeCor(CoreBdUtil.getInstance().executeWork(s -> (GradeCor) s.createQuery("from GradeCor g where g.produtoGrade.produto = :p").setParameter("p", m).uniqueResult()));
            g.setQuantidade(q);
            ir.getGradeItemRequisicao().add(g);
            req.getItensRequisicao().add(ir);
        }
        // Only the report is saved here; the requisition and its items are set on its item before
        // that.
        salvar(com);
        CorrecaoApontamentosFrame tela = abrir(CorrecaoApontamentosFrame.class);
        TelasTeste.MENSAGENS.clear();
        // Queued so Adicionar Comunicados brings this report.
        TelasTeste.escolherNoFinder(ComunicadoProducao.class, "identificador", com.getIdentificador());
        naEdt(() -> {
            barra("Novo [Alt + 1]").doClick();
            botao(tela, "Adicionar Comunicados").doClick();
            ContatoTable itens = campo(tela, "tblItensCom");
            // Selecting the report's item fills the requisition table with its two materials.
            itens.setRowSelectionInterval(0, 0);
            ContatoTable reqs = campo(tela, "tblItensReq");
            assertEquals(2, reqs.getObjects().size());
            // The first material's row, by its quantity of 4 (the requisition's items come in no set order).
            int primeiro = ((CorrecaoApontItemReq) reqs.getObjects().get(0)).getQuantidadeAnterior() == 4.0 ? 0 : 1;
            // Column 6 set true on the material of 4.
            reqs.getModel().setValueAt(Boolean.TRUE, primeiro, 6);
            reqs.setRowSelectionInterval(primeiro, primeiro);
            ContatoTable grades = campo(tela, "tblGradesReq");
            // First grade row, column 8: the corrected quantity 3.
            grades.getModel().setValueAt(3.0, 0, 8);
            ((ContatoCheckBox) campo(tela, "chcAjustar")).setSelected(true);
            barra("Salvar [Alt + 3]").doClick();
        });
        // An identifier on the correction shows the save went through.
        assertNotNull(TelasTeste.MENSAGENS.toString(), ((CorrecaoApontamentos) tela.getCurrentObject()).getIdentificador());
        CoreBdUtil.getInstance().getSession().clear();
        CoreBdUtil.getInstance().executeWork(s -> {
            // Ordered by quantity, so the corrected material (3) comes before the untouched one
            // (6).
            List<ItemRequisicao> lidos = s.createQuery("from ItemRequisicao i where i.requisicao = :r order by i.quantidadeTotal").setParameter("r", req).list();
            assertEquals(3.0, lidos.get(0).getQuantidadeTotal(), 0.0);
            assertEquals(3.0, lidos.get(0).getGradeItemRequisicao().get(0).getQuantidade(), 0.0);
            assertEquals(6.0, lidos.get(1).getQuantidadeTotal(), 0.0);
            return null;
        });
    }

    /**
     * Depth-first walk of the component tree collecting every button whose text equals texto, in
     * component order. Callers pick by index in that order. A matching button's own children are
     * not searched, because the else-if skips them.
     */
    private static List<AbstractButton> botoes(Container c, String texto) {
        List<AbstractButton> ret = new ArrayList<>();
        for (Component filho : c.getComponents()) {
            if (filho instanceof AbstractButton && texto.equals(((AbstractButton) filho).getText())) {
                ret.add((AbstractButton) filho);
            } else if (filho instanceof Container) {
                ret.addAll(botoes((Container) filho, texto));
            }
        }
        return ret;
    }

    /**
     * Table rows here are maps; a row matches when its "necessidade" entry equals the need.
     * Returns the first matching index, or -1 when none does.
     */
    private static int linha(ContatoTable t, NecessidadeCompra n) {
        for (int i = 0; i < t.getObjects().size(); i++) {
            if (n.equals(((java.util.HashMap) t.getObjects().get(i)).get("necessidade"))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The purchase options and the mutable payment condition the quotation's suppliers start with,
     * made when missing (the test removes them after).
     */
    private static List<Object> preparaCompras() throws Exception {
        // The purchase options are created only when the company has none. The payment condition
        // is created only when none has condMutante 1 and tipoCondEntrada 1. Only what was created
        // is returned.
        List<Object> criados = new ArrayList<>();
        CoreBdUtil.getInstance().executeWork(s -> {
            if (s.createQuery("from OpcoesCompraSuprimentos o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                OpcoesCompraSuprimentos o = new OpcoesCompraSuprimentos();
                o.setEmpresa(StaticObjects.getLogedEmpresa());
                s.save(o);
                criados.add(o);
            }
            if (s.createQuery("from CondicoesPagamento c where c.condMutante = 1 and c.tipoCondEntrada = 1").list().isEmpty()) {
                CondicoesPagamento c = new CondicoesPagamento();
                c.setNome("MUTANTE");
                c.setCondMutante((short) 1);
                c.setTipoCondEntrada((short) 1);
                c.setAtivo((short) 1);
                s.save(c);
                criados.add(c);
            }
            return null;
        });
        // Cleared after the new options are committed.
        StaticObjects.clear();
        return criados;
    }

    private static UnidadeFatFornecedor unidadeFat(String marca) throws Exception {
        // Any one city serves the address.
        Cidade cidade = CoreBdUtil.getInstance().executeWork(s -> (Cidade) s.createQuery("from Cidade").setMaxResults(1).uniqueResult());
        Endereco endereco = new Endereco();
        endereco.setCidade(cidade);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("FORNECEDOR " + marca);
        // The address is saved before the person that refers to it, then the person before the
        // supplier and the supplier before the unit.
        pessoa.setEndereco(salvar(endereco));
        Fornecedor fornecedor = new Fornecedor();
        fornecedor.setPessoa(salvar(pessoa));
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        unidade.setFornecedor(salvar(fornecedor));
        unidade.setDescricao(marca);
        // The unit reuses the supplier's saved address.
        unidade.setEndereco(endereco);
        return salvar(unidade);
    }

    /**
     * A product of the given number of active grades.
     */
    private static Produto produto(String marca, int grades) throws Exception {
        // Named "PRODUTO " + marca, the name finder searches and the cleanup query rely on.
        Produto produto = new Produto();
        produto.setNome("PRODUTO " + marca);
        produto.setUnidadeMedida(un);
        produto.setAtivo((short) 1);
        // One product grade for the logged company, with one new colour per grade, named COR 0,
        // COR 1 and so on.
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(salvar(produto));
        pg.setEmpresa(StaticObjects.getLogedEmpresa());
        salvar(pg);
        for (int i = 0; i < grades; i++) {
            Cor cor = new Cor();
            cor.setNome("COR " + i);
            GradeCor g = new GradeCor();
            g.setProdutoGrade(pg);
            g.setCor(salvar(cor));
            g.setAtivo((short) 1);
            salvar(g);
        }
        return produto;
    }

    private static <T> T salvar(T vo) throws Exception {
        // Returns whatever saveOrUpdate gives back, cast unchecked to the argument's type.
        return (T) new CoreBaseDAO().saveOrUpdate(vo);
    }

    private static AbstractButton barra(String dica) {
        // A button of the main frame's basic toolbar, found by the given text such as "Salvar [Alt
        // + 3]".
        return TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica);
    }
}
