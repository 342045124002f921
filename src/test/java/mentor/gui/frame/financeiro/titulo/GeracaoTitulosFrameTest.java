package mentor.gui.frame.financeiro.titulo;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.GeracaoTitulos;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.swing.table.DefaultTableModel;

import mentor.gui.TelasTeste;
import mentor.gui.frame.financeiro.titulo.atualizarvalores.AtualizarValoresFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A generation of titles removed from its screen, opened from the menu: the generation goes, and
 * its titles with it.
 */
public class GeracaoTitulosFrameTest {

    private static final TipoDoc TIPO_DOC = new TipoDoc();

    /**
     * The screen opens only when there is a kind of financial document to offer.
     */
    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        TIPO_DOC.setNome("DUPLICATA " + System.nanoTime());
        TIPO_DOC.setObrigarLancAdicionais((short) 0);
        CoreBdUtil.getInstance().executeWork(s -> s.save(TIPO_DOC));
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            s.delete(s.get(TipoDoc.class, TIPO_DOC.getIdentificador()));
            return null;
        });
    }

    @Test
    public void removeAGeracaoComSeusTitulos() throws Exception {
        GeracaoTitulos geracao = new GeracaoTitulos();
        geracao.setEmpresa(StaticObjects.getLogedEmpresa());
        geracao.setDataCadastro(new Date());
        geracao.setDescricao("GERACAO " + System.nanoTime());
        geracao.setValorTitulo(150.0);
        geracao.setTitulos(new ArrayList<>());
        Titulo titulo = new Titulo();
        titulo.setValor(150.0);
        titulo.setGeracaoTitulos(geracao);
        geracao.getTitulos().add(titulo);
        CoreBdUtil.getInstance().executeWork(s -> s.save(geracao));

        GeracaoTitulosFrame tela = abrir(GeracaoTitulosFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(geracao);
            tela.deleteAction();
        });

        Session s = CoreBdUtil.getInstance().getSession();
        s.clear();
        assertNull(s.get(GeracaoTitulos.class, geracao.getIdentificador()));
        assertNull(s.get(Titulo.class, titulo.getIdentificador()));
    }

    /**
     * Saved, each title's managerial entries get the history that names the title, its parcel,
     * its person and its observation.
     */
    @Test
    public void salvaAGeracaoComOHistoricoDosLancamentosGerenciais() throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE DA GERACAO " + System.nanoTime());
        LancamentoCtbGerencial lancamento = new LancamentoCtbGerencial();
        lancamento.setEmpresa(StaticObjects.getLogedEmpresa());
        lancamento.setValor(150.0);
        lancamento.setDebCred((short) 1);
        lancamento.setHistorico("PROVISORIO");
        GeracaoTitulos geracao = new GeracaoTitulos();
        geracao.setEmpresa(StaticObjects.getLogedEmpresa());
        geracao.setDataCadastro(new Date());
        geracao.setDescricao("GERACAO " + System.nanoTime());
        geracao.setValorTitulo(150.0);
        geracao.setTitulos(new ArrayList<>());
        Titulo titulo = new Titulo();
        titulo.setValor(150.0);
        titulo.setPessoa(pessoa);
        titulo.setNumParcTituloEstnota((short) 3);
        titulo.setObservacao("CONTRATO 42");
        titulo.setGeracaoTitulos(geracao);
        titulo.setLancCtbGerencial(new ArrayList<>(Arrays.asList(lancamento)));
        geracao.getTitulos().add(titulo);
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(pessoa);
            s.save(lancamento);
            return s.save(geracao);
        });

        GeracaoTitulosFrame tela = abrir(GeracaoTitulosFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(geracao);
            tela.confirmAction();
        });

        Session s = CoreBdUtil.getInstance().getSession();
        s.clear();
        assertEquals("Titulo/Parcela: " + titulo.getIdentificador() + "/3. Pessoa: " + pessoa.getNome() + ". OBS: CONTRATO 42",
                ((LancamentoCtbGerencial) s.get(LancamentoCtbGerencial.class, lancamento.getIdentificador())).getHistorico());
        naEdt(() -> tela.deleteAction());
        CoreBdUtil.getInstance().executeWork(x -> {
            x.delete(x.get(LancamentoCtbGerencial.class, lancamento.getIdentificador()));
            x.delete(x.get(Pessoa.class, pessoa.getIdentificador()));
            return null;
        });
    }

    /**
     * The option "Atualizar Valores": the titles not settled take the value typed in the dialog,
     * their balance moving with it, and are saved; a settled title may not change, in the dialog
     * nor in the screen's table.
     */
    @Test
    public void atualizaOValorDosTitulosNaoBaixados() throws Exception {
        GeracaoTitulos geracao = new GeracaoTitulos();
        geracao.setEmpresa(StaticObjects.getLogedEmpresa());
        geracao.setDataCadastro(new Date());
        geracao.setDescricao("GERACAO " + System.nanoTime());
        geracao.setTitulos(new ArrayList<>());
        geracao.setTipoTitulo((short) 1);
        geracao.setPagRec((short) 1);
        geracao.setVariarDtCompVenc((short) 0);
        geracao.setTipoGeracao((short) 0);
        for (int i = 0; i < 2; i++) {
            Titulo titulo = new Titulo();
            titulo.setValor(150.0);
            titulo.setValorSaldo(150.0);
            titulo.setDataVencimento(new Date());
            titulo.setGeracaoTitulos(geracao);
            geracao.getTitulos().add(titulo);
        }
        BaixaTitulo baixa = new BaixaTitulo();
        baixa.setTitulo(geracao.getTitulos().get(1));
        baixa.setValor(150.0);
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(geracao);
            return s.save(baixa);
        });
        TelasTeste.aoAbrir(AtualizarValoresFrame.class, w -> {
            try {
                DefaultTableModel m = TelasTeste.campo(w, "model");
                m.setValueAt(200.0, 0, 3);
                m.setValueAt(300.0, 1, 3);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            TelasTeste.botao(w, "Confirmar").doClick();
        });

        GeracaoTitulosFrame tela = abrir(GeracaoTitulosFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(geracao);
            tela.processOption((OptionMenu) tela.getOptions().get(0));
        });

        Session s = CoreBdUtil.getInstance().getSession();
        s.clear();
        Titulo alterado = (Titulo) s.get(Titulo.class, geracao.getTitulos().get(0).getIdentificador());
        assertEquals(200.0, alterado.getValor(), 0.001);
        assertEquals(200.0, alterado.getValorSaldo(), 0.001);
        assertEquals(150.0, ((Titulo) s.get(Titulo.class, geracao.getTitulos().get(1).getIdentificador())).getValor(), 0.001);
        ContatoTable tabela = TelasTeste.campo(tela, "tblTitulosGerados");
        naEdt(() -> {
            assertTrue(tabela.getModel().isCellEditable(0, 4));
            assertFalse(tabela.getModel().isCellEditable(1, 4));
        });
        CoreBdUtil.getInstance().executeWork(x -> {
            x.delete(x.get(BaixaTitulo.class, baixa.getIdentificador()));
            return null;
        });
        naEdt(() -> tela.deleteAction());
    }
}
