/*
 * Generates Sintegra files through SintegraFrame the way a user would, then reads each file back.
 * Each test prepares rows in the database and registers a handler that answers the file dialog
 * with a temporary file. It then fills the period and the responsible person on the EDT, clicks
 * the file search and confirm buttons, and waits for the success message and for the screen's
 * tasks. The fixed-width lines are read in ISO-8859-1. The first test points the logged company at
 * a new address and checks registers 10, 11 and 90; the second saves two own notes and a
 * supplier's note and counts registers 50 and 54. Each test removes its notes or address in a
 * finally block.
 */
package mentor.gui.frame.fiscal.sintegra;

import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTextField;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import mentor.dao.DAOFactory;
import mentor.gui.TelasTeste;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.FiscalTeste;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.junit.Test;

/**
 * The Sintegra file of a period without notes, generated from its screen opened from the menu in
 * the file the user picks: the company's registers 10 and 11 with the period, the nature (all
 * operations) and purpose (normal) preselected and the contact typed, and the totals of 90.
 */
public class SintegraFrameTest {

    @Test
    public void arquivoDoPeriodoNoArquivoEscolhido() throws Exception {
        // Logging in sets StaticObjects' logged company, whose Pessoa this test repoints to a new
        // address.
        TelasTeste.entrar();
        Pessoa pessoa = StaticObjects.getLogedEmpresa().getPessoa();
        // The current address is kept so the finally block can put it back both in memory and in
        // the database.
        Endereco anterior = pessoa.getEndereco();
        // executeWork runs the lambda in a session and returns its result. The created objects
        // come back as an array so the cleanup can delete them in reverse order.
        Object[] criados = CoreBdUtil.getInstance().executeWork(s -> {
            Endereco e = new Endereco();
            e.setLogradouro("Rua do Sintegra");
            e.setNumero("77");
            // The city is the seeded row with this IBGE code. The register 10 assertion expects
            // its name, CAMPINAS, on that line.
            e.setCidade(semeado(s, Cidade.class, "codIbgeCompleto", "3509502"));
            Object[] o = {e};
            // Each new object is saved before the update below refers to it; an unsaved address
            // could not be set on the Pessoa row.
            for (Object x : o) {
                s.save(x);
            }
            // The HQL update changes only the endereco reference of the company's Pessoa row and
            // leaves its other columns as they are.
            s.createQuery("update Pessoa p set p.endereco = :e where p.identificador = :p").setParameter("e", e).setParameter("p", pessoa.getIdentificador()).executeUpdate();
            return o;
        });
        // The in-memory Pessoa gets the same address, so register 11 carries the new street
        // whether the screen reads it from the session object or from the database.
        pessoa.setEndereco((Endereco) criados[0]);
        // This is the file the chooser handler selects, so the screen writes its output here.
        File arquivo = File.createTempFile("sintegra", ".txt");
        try {
            // The handler runs when the next JDialog opens. If that dialog holds a JFileChooser,
            // the handler selects the temporary file and approves it; a dialog without a chooser
            // is left alone. It is registered before the clicks, because the search button opens
            // the dialog inside the EDT call below.
            TelasTeste.aoAbrir(JDialog.class, w -> {
                JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
                if (chooser != null) {
                    chooser.setSelectedFile(arquivo);
                    chooser.approveSelection();
                }
            });
            // The screen is opened through the main window's menu.
            SintegraFrame tela = TelasTeste.abrir(SintegraFrame.class);
            // The list is cleared after opening, so only messages from generating the file are
            // checked.
            TelasTeste.MENSAGENS.clear();
            // All steps run in one EDT call. btnPesquisarArquivo opens the chooser that the
            // handler answers, so btnConfirmar then writes to arquivo.
            naEdt(() -> {
                ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(DateUtil.strToDate("01/03/2036"));
                ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(DateUtil.strToDate("31/03/2036"));
                ((ContatoTextField) campo(tela, "txtResponsavel")).setText("Responsavel Fiscal");
                ((ContatoButton) campo(tela, "btnPesquisarArquivo")).doClick();
                ((ContatoButton) campo(tela, "btnConfirmar")).doClick();
            });
            // esperar polls until the success message appears. MENSAGENS is the failure text, so
            // any error shown instead is visible in the report.
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("Arquivo gerado com sucesso.")));
            // the task ends after its message: the next file waits for it
            assertTrue(TelasTeste.esperarTarefas(SintegraFrame.class));
            // The file is read as ISO-8859-1, one register per line.
            List<String> linhas = Files.readAllLines(arquivo.toPath(), StandardCharsets.ISO_8859_1);
            // Only the digits of the CNPJ are kept. For example, "11.444.777/0001-61" becomes
            // "11444777000161", which is how registers 10 and 90 carry it.
            String cnpj = pessoa.getComplemento().getCnpj().replaceAll("\\D", "");
            // Register 10 opens with its type "10" followed by the company's CNPJ digits.
            assertTrue(linhas.get(0), linhas.get(0).startsWith("10" + cnpj));
            // The seeded city appears in upper case. The line ends with the state SP, a
            // zero-filled field, the period as 20360301 and 20360331 in yyyyMMdd, and the three
            // code digits that follow it.
            assertTrue(linhas.get(0), linhas.get(0).contains("CAMPINAS") && linhas.get(0).endsWith("SP00000000002036030120360331331"));
            // Register 11 carries the new street and the typed contact, both upper-cased.
            assertTrue(linhas.get(1), linhas.get(1).startsWith("11RUA DO SINTEGRA") && linhas.get(1).contains("RESPONSAVEL FISCAL"));
            // The totals register 90 is the last line and repeats the CNPJ.
            assertTrue(linhas.get(linhas.size() - 1), linhas.get(linhas.size() - 1).startsWith("90" + cnpj));
            // Every register must be exactly 126 characters long. A shorter or longer line fails,
            // with that line as the message.
            for (String l : linhas) {
                assertEquals(l, 126, l.length());
            }
        } finally {
            // The address is restored in memory first, then in the database. The created address
            // is deleted only after the Pessoa row no longer points at it; that is why the update
            // runs before the loop.
            pessoa.setEndereco(anterior);
            CoreBdUtil.getInstance().executeWork(s -> {
                s.createQuery("update Pessoa p set p.endereco = :e where p.identificador = :p").setParameter("e", anterior).setParameter("p", pessoa.getIdentificador()).executeUpdate();
                for (int i = criados.length - 1; i >= 0; i--) {
                    // merge attaches the detached object to this session, because delete needs a
                    // managed instance.
                    s.delete(s.merge(criados[i]));
                }
                return null;
            });
        }
    }

    /**
     * The file of a month with three notes and their fiscal books as their screens summarise them:
     * an own NF-e saved without a number, numbered on saving from its nature's initial number
     * (500), one imported with its XML's number (4321) and a supplier's note (4711), of two items
     * each: a register 50 for each note with its number and a 54 for each item.
     */
    @Test
    public void arquivoDoMesComAsTresNotas() throws Exception {
        TelasTeste.entrar();
        // All three notes are dated 15/05/2036, inside the May period that the screen is given
        // below.
        java.util.Date dia = DateUtil.strToDate("15/05/2036");
        Empresa empresa = StaticObjects.getLogedEmpresa();
        // All five seeded rows are looked up in one session: model 55, situation 00, CFOPs 5.102
        // and 1.102, and an NCM. The array is indexed in that order.
        Object[] r = CoreBdUtil.getInstance().executeWork(s -> new Object[]{
            seeded(s, "ModeloDocFiscal", "55"), seeded(s, "SituacaoDocumento", "00"), seeded(s, "Cfop", "5.102"), seeded(s, "Cfop", "1.102"),
            seeded(s, "Ncm", "01012100")});
        ModeloDocFiscal modelo = (ModeloDocFiscal) r[0];
        SituacaoDocumento situacao = (SituacaoDocumento) r[1];
        NaturezaOperacao venda = new NaturezaOperacao();
        venda.setDescricao("VENDA DO SINTEGRA");
        venda.setEntradaSaida((short) 1);
        venda.setModeloDocFiscal(modelo);
        // For a positive nanoTime, 100 plus the remainder by 800 gives a series from 100 to 899.
        // That is three digits, which fits the three columns register 50 is read from.
        venda.setSerie(String.valueOf(100 + System.nanoTime() % 800));
        // The own note saved without a number is numbered from this initial number, so register 50
        // is expected to show it as 000500.
        venda.setNumeroInicialNF(500L);
        UnidadeFatCliente cliente = new UnidadeFatCliente();
        cliente.setCliente(new Cliente());
        cliente.getCliente().setPessoa(FiscalTeste.pessoa("CLIENTE DO SINTEGRA", "11444777000161"));
        // The client is saved before its billing unit, and the unit and nature are saved before
        // any note refers to them.
        FiscalTeste.salvar(cliente.getCliente());
        FiscalTeste.salvar(cliente);
        FiscalTeste.salvar(venda);
        List<Object> notas = new ArrayList<>();
        // A null number leaves numbering to the save under the nature's series. The value 4321 is
        // kept as given under series "7".
        for (Integer numero : new Integer[]{null, 4321}) {
            NotaFiscalPropria n = new NotaFiscalPropria();
            n.setEmpresa(empresa);
            n.setNaturezaOperacao(venda);
            n.setModeloDocFiscal(modelo);
            n.setSituacaoDocumento(situacao);
            n.setSerie(numero == null ? venda.getSerie() : "7");
            n.setNumeroNota(numero);
            n.setDataEmissaoNota(dia);
            n.setUnidadeFatCliente(cliente);
            n.setItensNotaPropria(new ArrayList<>());
            // Each own note gets two items, worth 250.0 and 90.0, each with quantity 10. Each item
            // carries its own fiscal book on CFOP 5.102.
            for (double valor : new double[]{250.0, 90.0}) {
                ItemNotaFiscalPropria i = new ItemNotaFiscalPropria();
                i.setNotaFiscalPropria(n);
                i.setProduto(produto("PRODUTO VENDIDO " + valor, (Ncm) r[4]));
                i.setQuantidadeTotal(10.0);
                i.setVrProduto(valor);
                i.setItemNotaLivroFiscal(livro((Cfop) r[2], valor));
                n.getItensNotaPropria().add(i);
            }
            // The note's fiscal books are built by summarising its items' books, with an empty
            // list as the second argument.
            n.setLivrosFiscais(CoreUtilityFactory.getUtilityNotaFiscalPropria().getLivroFiscaisResumo(n.getItensNotaPropria(), new ArrayList(), modelo, situacao));
            // simpleSave returns the saved note. That instance is kept for deletion in the finally
            // block.
            notas.add(Service.simpleSave(DAOFactory.getInstance().getNotaFiscalPropriaDAO(), n));
        }
        UnidadeFatFornecedor fornecedor = new UnidadeFatFornecedor();
        fornecedor.setFornecedor(new Fornecedor());
        fornecedor.getFornecedor().setPessoa(FiscalTeste.pessoa("FORNECEDOR DO SINTEGRA", "44555666000199"));
        FiscalTeste.salvar(fornecedor.getFornecedor());
        FiscalTeste.salvar(fornecedor);
        NotaFiscalTerceiros t = new NotaFiscalTerceiros();
        t.setEmpresa(empresa);
        t.setUnidadeFatFornecedor(fornecedor);
        t.setModeloDocFiscal(modelo);
        t.setSituacaoDocumento(situacao);
        t.setSerie("1");
        t.setNumeroNota(4711);
        t.setDataEmissao(dia);
        t.setDataEntrada(dia);
        t.setItemNotaTerceiros(new ArrayList<>());
        // The supplier's note gets two items, worth 100.0 and 50.0, on CFOP 1.102. The resulting
        // 54 registers count toward the six.
        for (double valor : new double[]{100.0, 50.0}) {
            ItemNotaTerceiros i = new ItemNotaTerceiros();
            i.setNotaFiscalTerceiros(t);
            i.setProduto(produto("PRODUTO COMPRADO " + valor, (Ncm) r[4]));
            i.setVrProduto(valor);
            i.setItemNotaLivroFiscal(livro((Cfop) r[3], valor));
            t.getItemNotaTerceiros().add(i);
        }
        // The supplier's note is summarised the same way, with the two trailing arguments passed
        // as null.
        t.setLivrosFiscais(CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getLivrosFiscaisResumo(t.getItemNotaTerceiros(), new ArrayList(), modelo, situacao, null, null));
        notas.add(Service.simpleSave(DAOFactory.getInstance().getNotaFiscalTerceirosDAO(), t));
        File arquivo = File.createTempFile("sintegra", ".txt");
        try {
            TelasTeste.aoAbrir(JDialog.class, w -> {
                JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
                if (chooser != null) {
                    chooser.setSelectedFile(arquivo);
                    chooser.approveSelection();
                }
            });
            SintegraFrame tela = TelasTeste.abrir(SintegraFrame.class);
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(DateUtil.strToDate("01/05/2036"));
                ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(DateUtil.strToDate("31/05/2036"));
                ((ContatoTextField) campo(tela, "txtResponsavel")).setText("Responsavel Fiscal");
                ((ContatoButton) campo(tela, "btnPesquisarArquivo")).doClick();
                ((ContatoButton) campo(tela, "btnConfirmar")).doClick();
            });
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("Arquivo gerado com sucesso.")));
            // the task ends after its message: the next file waits for it
            assertTrue(TelasTeste.esperarTarefas(SintegraFrame.class));
            List<String> numeros = new ArrayList<>();
            int itens = 0;
            for (String l : Files.readAllLines(arquivo.toPath(), StandardCharsets.ISO_8859_1)) {
                // In register 50, columns 42 to 44 hold the series and columns 45 to 50 the
                // six-digit number. For example, a series "7" padded to three columns followed by
                // 004321 becomes "7/004321".
                if (l.startsWith("50")) {
                    numeros.add(l.substring(42, 45).trim() + "/" + l.substring(45, 51));
                } else if (l.startsWith("54")) {
                    itens++;
                }
            }
            // Exactly three 50 registers are expected, one per note, with the series and number of
            // each note.
            assertTrue(numeros.toString(), numeros.size() == 3 && numeros.containsAll(Arrays.asList(venda.getSerie() + "/000500", "7/004321", "1/004711")));
            // Two items in each of the three notes make six 54 registers.
            assertEquals(6, itens);
        } finally {
            // The notes are deleted through merge, so the instances returned by simpleSave can be
            // reattached to this session.
            arquivo.delete();
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Object n : notas) {
                    s.delete(s.merge(n));
                }
                return null;
            });
        }
    }

    /**
     * The seeded record of the code: the first registered, whatever other tests made of it.
     */
    private static Object seeded(org.hibernate.Session s, String entidade, String codigo) {
        // The lookup returns the row with the lowest identifier among those with the given code.
        // setMaxResults(1) keeps uniqueResult from failing when several rows share a code, and the
        // result is null when none does.
        return s.createQuery("from " + entidade + " x where x.codigo = :c order by x.identificador").setParameter("c", codigo).setMaxResults(1).uniqueResult();
    }

    private static Produto produto(String nome, Ncm ncm) throws Exception {
        Produto p = new Produto();
        p.setNome(nome);
        p.setNcm(ncm);
        // The product is saved before it is returned, so the items reference a persisted product.
        return FiscalTeste.salvar(p);
    }

    /**
     * An item's fiscal book of its CFOP at 18% of ICMS on its value.
     */
    private static ItemNotaLivroFiscal livro(Cfop cfop, double valor) {
        ItemNotaLivroFiscal l = new ItemNotaLivroFiscal();
        l.setCfop(cfop);
        l.setValorTotal(valor);
        l.setVrBcCalculoIcms(valor);
        l.setAliquotaIcms(18.0);
        // ICMS is 18% of the value: 250.0 gives 45.0 and 90.0 gives 16.2, on a tax base equal to
        // the value.
        l.setVrIcms(valor * 0.18);
        l.setVrIcmsTributado(valor);
        return l;
    }
}
