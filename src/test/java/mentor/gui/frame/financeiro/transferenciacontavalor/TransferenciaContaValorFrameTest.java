/*
 * Holds two tests of value-account transfers. The first saves origin and destination accounts,
 * each with its own ledger account. It then fills the transfer screen through its action methods,
 * confirms, and reloads the transfer after clearing the session. From there it checks both bank
 * movements and the single balanced accounting entry. The second test builds a transfer holding
 * one cheque entirely in memory, prints it from the print panel to a temporary file path typed as
 * the port, and compares the file's text.
 */
package mentor.gui.frame.financeiro.transferenciacontavalor;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.TransferenciaContaValor;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame;
import mentor.gui.frame.financeiro.transferenciacontavalor.relatorios.ImpressaoChequesPropTransfContaValorFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A transfer between two value accounts made on its screen opened from the menu: saving it gives
 * the debit movement on the origin account, the credit movement on the destination, and its
 * accounting lot debiting the destination's account and crediting the origin's.
 */
public class TransferenciaContaValorFrameTest {

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @Test
    public void transferenciaGeraMovimentosELote() throws Exception {
        ContaValores origem = conta("CAIXA");
        ContaValores destino = conta("BANCO");

        // The screen is opened once per test. The first block resets it with clearScreen before
        // newAction, so the new transfer starts from empty fields.
        TransferenciaContaValorFrame tela = abrir(TransferenciaContaValorFrame.class);
        assertNotNull(tela);
        naEdt(() -> {
            tela.clearScreen();
            tela.newAction();
            ((SearchEntityFrame) campo(tela, "pnlContaOrigem")).setCurrentObject(origem);
            ((SearchEntityFrame) campo(tela, "pnlContaDestino")).setCurrentObject(destino);
            ((ContatoDoubleTextField) campo(tela, "txtvalor")).setDouble(250.0);
            ((DefaultHistoricoPadraoFrame) campo(tela, "pnlHistorico")).setHistoricoFinal("DEPOSITO DO CAIXA");
            // screenToCurrentObject copies the fields into the transfer before validation.
            // isValidBeforeSave is asserted so that a rejected transfer fails here, with the
            // screen's messages, rather than inside confirmAction.
            tela.screenToCurrentObject();
            assertTrue(TelasTeste.MENSAGENS.toString(), tela.isValidBeforeSave());
            tela.confirmAction();
        });

        // The identifier comes from the screen's object after confirmAction. A null value means
        // nothing was stored.
        Long id = ((TransferenciaContaValor) tela.getCurrentObject()).getIdentificador();
        assertNotNull(id);
        // Clearing the session drops cached instances, so the get below loads the transfer, its
        // movements and its lot from the database.
        CoreBdUtil.getInstance().getSession().clear();
        TransferenciaContaValor salva = CoreBdUtil.getInstance().getSession().get(TransferenciaContaValor.class, id);
        assertEquals(2, salva.getMovBanc().size());
        for (MovimentoBancario m : salva.getMovBanc()) {
            assertEquals(250.0, m.getValor(), 0.001);
            // Each movement is matched to an account by its debCred flag: 0 expects the origin,
            // and any other value expects the destination. Both movements must carry the 250.
            ContaValores esperada = m.getDebCred() == 0 ? origem : destino;
            assertEquals(esperada.getIdentificador(), m.getContaValor().getIdentificador());
        }
        // The lot holds exactly one entry for 250. It debits the destination's ledger account and
        // credits the origin's.
        assertEquals(1, salva.getLoteContabil().getLancamentos().size());
        Lancamento l = salva.getLoteContabil().getLancamentos().get(0);
        assertEquals(destino.getPlanoConta().getIdentificador(), l.getPlanoContaDeb().getIdentificador());
        assertEquals(origem.getPlanoConta().getIdentificador(), l.getPlanoContaCred().getIdentificador());
        assertEquals(250.0, l.getValor(), 0.001);
        // A lot balance of 0 shows that its debits and credits agree.
        assertEquals(0.0, salva.getLoteContabil().getSaldo(), 0.001);
    }

    /**
     * The print of the transfer shown offers its own cheques' printing: on an agency whose cheque
     * printer is a Bematech, each cheque goes to the port typed, with the bank's number, the value
     * to two places, the payee and the company's city with the date.
     */
    @Test
    public void chequesDaTransferenciaNaImpressoraDaAgencia() throws Exception {
        // None of these objects is saved. The cheque reaches the print panel only through the
        // transfer set as the screen's current object.
        InstituicaoValores banco = new InstituicaoValores();
        banco.setNrBanco("341");
        AgenciaValores agencia = new AgenciaValores();
        agencia.setInstituicaoValor(banco);
        // The agency's cheque print type is set to 1, and the expected output below follows from
        // that choice.
        agencia.setTipoImpressaoCheque((short) 1);
        ContaValores conta = new ContaValores();
        conta.setAgenciaValor(agencia);
        // The city comes from the issuing company's person's address, and it appears on the last
        // line before the date.
        Cidade cidade = new Cidade();
        cidade.setDescricao("CAMPINAS");
        Endereco endereco = new Endereco();
        endereco.setCidade(cidade);
        Pessoa pessoa = new Pessoa();
        pessoa.setEndereco(endereco);
        Empresa empresa = new Empresa();
        empresa.setPessoa(pessoa);
        Cheque cheque = new Cheque();
        cheque.setConta(conta);
        cheque.setEmpresa(empresa);
        cheque.setDataEmissao(new java.text.SimpleDateFormat("dd/MM/yyyy").parse("14/12/2026"));
        cheque.setFavorecido("FORNECEDOR DE PAPEL");
        // The value has three decimals, so the printed value is rounded to two: 1234.567 becomes
        // 1234.57.
        cheque.setValor(1234.567);
        TransferenciaContaValor transferencia = new TransferenciaContaValor();
        transferencia.setCheque(new ArrayList<>(Arrays.asList(cheque)));
        // The port typed on the panel is this file's path, so the printed bytes can be read back
        // afterwards. deleteOnExit removes the file when the JVM ends.
        File porta = File.createTempFile("cheque", ".prn");
        porta.deleteOnExit();

        TransferenciaContaValorFrame tela = abrir(TransferenciaContaValorFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(transferencia);
            // The print panel is looked up after the transfer is set, and Imprimir prints that
            // transfer's cheques.
            ImpressaoChequesPropTransfContaValorFrame painel = TelasTeste.painelImpressao(ImpressaoChequesPropTransfContaValorFrame.class);
            ((ContatoTextField) campo(painel, "txtPorta")).setText(porta.getAbsolutePath());
            TelasTeste.botao(painel, "Imprimir").doClick();
            // Setting the current object to null afterwards leaves the screen without the unsaved
            // transfer.
            tela.setCurrentObject(null);
        });
        // The expected text has four lines, each ending in CR LF: bank number, value, payee, then
        // city with the issue date. The value is formatted with String.format under the default
        // locale, so its decimal separator follows that locale, for example 1234,57 or 1234.57.
        // The file is decoded as ISO-8859-1.
        assertEquals(TelasTeste.MENSAGENS.toString(), "341\r\n" + String.format("%.2f", 1234.57) + "\r\nFORNECEDOR DE PAPEL\r\nCAMPINAS 14/12/2026\r\n",
                new String(Files.readAllBytes(porta.toPath()), StandardCharsets.ISO_8859_1));
    }

    /**
     * Builds a ledger account, an agency and an active value account that refers to both, and
     * saves all three in one unit of work. pc and agencia are saved before c because c refers to
     * them. The ledger code is 11101 followed by the last up to five digits of nanoTime: nanoTime
     * 987654321 gives 1110154321. The description also gets nanoTime appended.
     */
    private static ContaValores conta(String nome) throws Exception {
        PlanoConta pc = new PlanoConta();
        pc.setCodigo("11101" + System.nanoTime() % 100000);
        pc.setDescricao(nome);
        pc.setDataCadastro(new Date());
        pc.setEmpresa(StaticObjects.getLogedEmpresa());
        AgenciaValores agencia = new AgenciaValores();
        agencia.setEmpresa(StaticObjects.getLogedEmpresa());
        ContaValores c = new ContaValores();
        c.setDescricao(nome + " " + System.nanoTime());
        c.setAtivo((short) 1);
        c.setPlanoConta(pc);
        c.setAgenciaValor(agencia);
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(pc);
            s.save(agencia);
            return s.save(c);
        });
        return c;
    }
}
