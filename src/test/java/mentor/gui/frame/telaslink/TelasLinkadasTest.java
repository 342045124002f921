/*
 * Drives four registers through their screens and checks what reaches the database. Each test
 * saves, with salvar, the records the screen links to, opens the screen with abrir, and inside
 * naEdt clears it, starts a new record, fills fields and tables looked up by name with campo,
 * copies them into the current object and validates before confirming. The saved record is then
 * read again with reler from a cleared session and its fields compared. SUFIXO, computed once per
 * run, keeps names and numbers apart from earlier runs. The cheque and inspection tests end by
 * entering a used number again and finding the refusal text in TelasTeste.MENSAGENS.
 */
package mentor.gui.frame.telaslink;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.GNREUF;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ModeloGNRE;
import com.touchcomp.basementor.model.vo.ModeloGNREUF;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoInspecao;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.Veiculo;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.dadosbasicos.gnreuf.GNREUFFrame;
import mentor.gui.frame.financeiro.chequeproprio.ChequeProprioFrame;
import mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.OrdemServicoInspecaoFrame;
import mentor.gui.frame.pessoas.empresa.EmpresaFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The registers other screens link to, opened from the menu: each saves its record as entered and
 * finds it again (the company also the cheques' managerial account on its accounting data); the GNRE by state is then found by the invoicing's lookup, and a cheque or an
 * inspection order with a number already used is refused.
 */
public class TelasLinkadasTest {

    /**
     * Computed once when the class loads and shared by all tests, as the remainder of nanoTime by
     * 100000000, so at most 8 digits: a nanoTime of 123456789012345 gives "89012345". It goes into
     * names, codes and the inspection number so that rows from earlier runs don't collide with
     * this run's.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 100000000L);

    /**
     * Runs TelasTeste.entrar once, before the first test of the class, rather than before each
     * test.
     */
    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    /**
     * Saves the record in its own unit of work through CoreBdUtil and hands back the same
     * instance, so a caller can build on it and link it to the next record.
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        return vo;
    }

    /**
     * The session is cleared before the get, so the record comes from the database and not from
     * the instance the screen still holds; the asserts below therefore check what was stored.
     */
    private static <T> T reler(Class<T> classe, Long id) {
        CoreBdUtil.getInstance().getSession().clear();
        return CoreBdUtil.getInstance().getSession().get(classe, id);
    }

    @Test
    public void gnrePorUfEncontradaPeloFaturamento() throws Exception {
        // The state is not created here but taken from the seed by its sigla, so every run links
        // to the same row.
        UnidadeFederativa uf = semeado(UnidadeFederativa.class, "sigla", "GO");
        Produto produto = new Produto();
        produto.setNome("PRODUTO ST " + SUFIXO);
        salvar(produto);
        ModeloGNRE modelo = new ModeloGNRE();
        modelo.setObservacao("ICMS ST " + SUFIXO);
        // The type 0 set here is the one findModelosGNRE is later asked for.
        modelo.setTipoGNRE((short) 0);
        salvar(modelo);
        // The per-state model is not saved here; it is only added to the screen's model table and
        // is stored with the GNRE record, as the percentage read back below shows.
        ModeloGNREUF modeloUf = new ModeloGNREUF();
        modeloUf.setModeloGNRE(modelo);
        modeloUf.setPercentual(18.0);
        modeloUf.setGerarGuia((short) 1);
        modeloUf.setNaoDestacado((short) 0);
        modeloUf.setFundoPobrezaST((short) 0);

        GNREUFFrame tela = abrir(GNREUFFrame.class);
        assertNotNull(tela);
        naEdt(() -> {
            tela.clearScreen();
            tela.setCurrentObject(null);
            tela.newAction();
            tela.screenToCurrentObject();
            // With the three tables still empty the screen must refuse to save, proving validation
            // looks at them before any row is added.
            assertFalse(tela.isValidBeforeSave());
            ((ContatoTable) campo(tela, "tblUfs")).addRows(Arrays.asList(uf), false);
            ((ContatoTable) campo(tela, "tblProdutos")).addRows(Arrays.asList(produto), false);
            ((ContatoTable) campo(tela, "tblModelos")).addRows(Arrays.asList(modeloUf), false);
            // Rows added to the tables reach the record only through this second copy from screen
            // to object.
            tela.screenToCurrentObject();
            assertTrue(TelasTeste.MENSAGENS.toString(), tela.isValidBeforeSave());
            tela.confirmAction();
        });

        // confirmAction has stored the record, so the screen's current object now carries the
        // identifier used to read it back.
        GNREUF salvo = reler(GNREUF.class, ((GNREUF) tela.getCurrentObject()).getIdentificador());
        assertEquals(uf, salvo.getUfs().get(0));
        assertEquals(produto, salvo.getProdutos().get(0));
        assertEquals(18.0, salvo.getModelosGNRE().get(0).getPercentual(), 0.001);
        // The product is new to this run, so exactly one model can match state, product and type
        // 0: the one just saved.
        List achados = (List) DAOFactory.getInstance().getGNREUFDAO().findModelosGNRE(uf, produto, (short) 0);
        assertEquals(1, achados.size());
        assertEquals(modelo, ((ModeloGNREUF) achados.get(0)).getModeloGNRE());
    }

    @Test
    public void chequeProprioNumeradoAposOUltimoDaConta() throws Exception {
        AgenciaValores agencia = new AgenciaValores();
        agencia.setEmpresa(StaticObjects.getLogedEmpresa());
        // The agency belongs to the logged company and the account hangs off it, giving the cheque
        // a fresh account with no cheques but the one below.
        salvar(agencia);
        ContaValores conta = new ContaValores();
        conta.setDescricao("BANCO " + SUFIXO);
        conta.setAtivo((short) 1);
        conta.setAgenciaValor(agencia);
        salvar(conta);
        // Cheque 41 is the highest number on the new account, so the screen should propose 42.
        Cheque anterior = new Cheque();
        anterior.setConta(conta);
        anterior.setNumero(41);
        anterior.setValor(10.0);
        anterior.setDataEmissao(new Date());
        salvar(anterior);

        ChequeProprioFrame tela = abrir(ChequeProprioFrame.class);
        assertNotNull(tela);
        naEdt(() -> {
            tela.clearScreen();
            tela.setCurrentObject(null);
            tela.newAction();
            SearchEntityFrame pnlConta = campo(tela, "pnlConta");
            pnlConta.setAndShowCurrentObject(conta);
            // Choosing the account is reported to the screen through objectFindChanged, the hook
            // that fills the number; the number field is read right after it.
            tela.objectFindChanged(conta, pnlConta);
            // The proposed number is one after the highest on the account: 41 + 1 = 42.
            assertEquals(Integer.valueOf(42), ((ContatoIntegerTextField) campo(tela, "txtNumero")).getInteger());
            ((ContatoTextField) campo(tela, "txtFavorecido")).setText("FORNECEDOR " + SUFIXO);
            ((ContatoDoubleTextField) campo(tela, "txtValor")).setDouble(1500.0);
            tela.screenToCurrentObject();
            assertTrue(TelasTeste.MENSAGENS.toString(), tela.isValidBeforeSave());
            tela.confirmAction();
        });
        Cheque salvo = reler(Cheque.class, ((Cheque) tela.getCurrentObject()).getIdentificador());
        assertEquals(Integer.valueOf(42), salvo.getNumero());
        assertEquals("FORNECEDOR " + SUFIXO, salvo.getFavorecido());
        assertEquals(1500.0, salvo.getValor(), 0.001);
        assertEquals(conta, salvo.getConta());
        // No issue date is typed, yet one is stored, so the screen or record supplies it.
        assertNotNull(salvo.getDataEmissao());

        // Second pass on the same account with number 41, which the first cheque already has;
        // objectFindChanged is not called, so the typed number stays.
        naEdt(() -> {
            tela.clearScreen();
            tela.setCurrentObject(null);
            tela.newAction();
            ((SearchEntityFrame) campo(tela, "pnlConta")).setAndShowCurrentObject(conta);
            ((ContatoIntegerTextField) campo(tela, "txtNumero")).setInteger(41);
            ((ContatoDoubleTextField) campo(tela, "txtValor")).setDouble(5.0);
            tela.screenToCurrentObject();
            // Validation fails and the reason is collected in TelasTeste.MENSAGENS, checked after
            // the block.
            assertFalse(tela.isValidBeforeSave());
        });
        assertTrue(TelasTeste.MENSAGENS.contains("Já existe um cheque com este número para esta conta."));
    }

    @Test
    public void ordemServicoInspecaoComValorLiquido() throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("TOMADOR " + SUFIXO);
        salvar(pessoa);
        TomadorPrestadorRps tomador = new TomadorPrestadorRps();
        tomador.setPessoa(pessoa);
        salvar(tomador);
        Veiculo veiculo = new Veiculo();
        // The plate is "INS" plus the first four characters of SUFIXO.
        veiculo.setPlaca("INS" + SUFIXO.substring(0, 4));
        salvar(veiculo);
        TipoInspecao tipo = new TipoInspecao();
        tipo.setDescricao("GNV " + SUFIXO);
        salvar(tipo);
        // The order number is SUFIXO itself, new to this run, so the first save is accepted and
        // the second one below can only clash with it.
        Long numero = Long.valueOf(SUFIXO);

        OrdemServicoInspecaoFrame tela = abrir(OrdemServicoInspecaoFrame.class);
        assertNotNull(tela);
        naEdt(() -> {
            tela.clearScreen();
            tela.setCurrentObject(null);
            tela.newAction();
            ((ContatoLongTextField) campo(tela, "txtNumeroOS")).setLong(numero);
            ((SearchEntityFrame) campo(tela, "pnlTomador")).setAndShowCurrentObject(tomador);
            ((SearchEntityFrame) campo(tela, "pnlVeiculo")).setAndShowCurrentObject(veiculo);
            ((SearchEntityFrame) campo(tela, "pnlTipoInspecao")).setAndShowCurrentObject(tipo);
            ((ContatoDoubleTextField) campo(tela, "txtValor")).setDouble(300.0);
            ((ContatoDoubleTextField) campo(tela, "txtDesconto")).setDouble(45.5);
            tela.screenToCurrentObject();
            // The assert's message is the text of the collected messages, so a failed validation
            // shows why.
            assertTrue(TelasTeste.MENSAGENS.toString(), tela.isValidBeforeSave());
            tela.confirmAction();
        });
        OrdemServicoInspecao salva = reler(OrdemServicoInspecao.class, ((OrdemServicoInspecao) tela.getCurrentObject()).getIdentificador());
        assertEquals(numero, salva.getNumeroOS());
        assertEquals(tomador, salva.getTomadorPrestadorRps());
        assertEquals(veiculo, salva.getVeiculo());
        assertEquals(tipo, salva.getTipoInspecao());
        // Net value is value minus discount: 300.0 - 45.5 = 254.5.
        assertEquals(254.5, salva.getValorLiquido(), 0.001);
        // Neither status nor company is typed on the screen; a new order is stored with status 0
        // and the logged company.
        assertEquals(Short.valueOf((short) 0), salva.getStatus());
        assertEquals(StaticObjects.getLogedEmpresa(), salva.getEmpresa());

        // Same number again with the other links; no value is typed, so the refusal below comes
        // from the number.
        naEdt(() -> {
            tela.clearScreen();
            tela.setCurrentObject(null);
            tela.newAction();
            ((ContatoLongTextField) campo(tela, "txtNumeroOS")).setLong(numero);
            ((SearchEntityFrame) campo(tela, "pnlTomador")).setAndShowCurrentObject(tomador);
            ((SearchEntityFrame) campo(tela, "pnlVeiculo")).setAndShowCurrentObject(veiculo);
            ((SearchEntityFrame) campo(tela, "pnlTipoInspecao")).setAndShowCurrentObject(tipo);
            tela.screenToCurrentObject();
            assertFalse(tela.isValidBeforeSave());
        });
        assertTrue(TelasTeste.MENSAGENS.contains("Já existe uma Ordem de Serviço com este número."));
    }

    @Test
    public void empresaComSeusDados() throws Exception {
        GrupoEmpresa grupo = new GrupoEmpresa();
        grupo.setDescricao("GRUPO " + SUFIXO);
        salvar(grupo);
        // The city is the seeded one with this full IBGE code, linked through the address.
        Cidade cidade = semeado(Cidade.class, "codIbgeCompleto", "3509502");
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Rua A");
        endereco.setNumero("10");
        endereco.setBairro("Centro");
        endereco.setCep("13010000");
        endereco.setCidade(cidade);
        Complemento complemento = new Complemento();
        // The person, address and complement are built in memory only and never saved here; they
        // reach the database through the company's screen.
        complemento.setCnpj("11444777000161");
        complemento.setInscEst("ISENTO");
        // The person's screen takes its phones as typed, digits only.
        complemento.setFone1("1932320000");
        complemento.setFone2("1932320001");
        complemento.setCel1("19999990000");
        complemento.setCel2("19999990001");
        complemento.setFax1("1932320002");
        complemento.setFax2("1932320003");
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("FILIAL " + SUFIXO);
        pessoa.setEndereco(endereco);
        pessoa.setComplemento(complemento);
        pessoa.setAtivo((short) 1);
        // Active flag and registration date are set on the person, since the screen takes the
        // person as given.
        pessoa.setDataCadastro(new Date());

        EmpresaFrame tela = abrir(EmpresaFrame.class);
        assertNotNull(tela);
        naEdt(() -> {
            tela.clearScreen();
            tela.setCurrentObject(null);
            tela.newAction();
            // The person as typed on the company's person tab.
            tela.preencherPessoa(pessoa);
            ((ContatoCheckBox) campo(tela, "chkMatriz")).setSelected(false);
            ((ContatoDoubleTextField) campo(tela, "txtAliquotaICMSSimples")).setDouble(2.56);
            ((ContatoTextField) campo(tela, "txtInscJuntaComercial")).setText("35" + SUFIXO);
            tela.screenToCurrentObject();
            // Without a company group the record is refused, which shows the group is required.
            assertFalse(tela.isValidBeforeSave());
            ((SearchEntityFrame) campo(tela, "pnlGrupoEmpresa")).setAndShowCurrentObject(grupo);
            tela.screenToCurrentObject();
            assertTrue(TelasTeste.MENSAGENS.toString(), tela.isValidBeforeSave());
            tela.confirmAction();
        });
        Empresa salva = reler(Empresa.class, ((Empresa) tela.getCurrentObject()).getIdentificador());
        assertEquals("FILIAL " + SUFIXO, salva.getPessoa().getNome());
        assertEquals("11444777000161", salva.getPessoa().getComplemento().getCnpj());
        assertEquals(grupo, salva.getEmpresaDados().getGrupoEmpresa());
        assertEquals(Short.valueOf((short) 1), salva.getEmpresaDados().getAtivo());
        // The unchecked box is stored as 0 and the active flag as 1, in the company's data, not on
        // the person.
        assertEquals(Short.valueOf((short) 0), salva.getEmpresaDados().getMatriz());
        assertEquals(2.56, salva.getEmpresaDados().getAliquotaICMSSimples(), 0.001);
        assertEquals("35" + SUFIXO, salva.getEmpresaDados().getInscJuntaComercial());

        // The managerial account of third-party cheques the border of cheques asks for, on the
        // company's accounting data.
        EmpresaContabilidade contabil = new EmpresaContabilidade();
        // The accounting data is saved directly, pointing at the company just stored, before the
        // screen is opened on that company again.
        contabil.setEmpresa(salva);
        salvar(contabil);
        PlanoContaGerencial conta = new PlanoContaGerencial();
        conta.setDescricao("CHEQUES DE TERCEIROS " + SUFIXO);
        conta.setCodigo("9" + SUFIXO);
        // An analytic account, the kind the account field takes.
        conta.setMarca(1);
        salvar(conta);
        naEdt(() -> {
            // The company read back is loaded onto the screen, so this save edits it instead of
            // creating another.
            tela.setCurrentObject(salva);
            tela.currentObjectToScreen();
            ((SearchEntityFrame) campo(tela, "pnlChequeTerceiros")).setAndShowCurrentObject(conta);
            tela.screenToCurrentObject();
            assertTrue(TelasTeste.MENSAGENS.toString(), tela.isValidBeforeSave());
            tela.confirmAction();
        });
        // Reading the accounting data back by its own identifier shows the account chosen on the
        // company's screen was stored on it.
        assertEquals(conta, reler(EmpresaContabilidade.class, contabil.getIdentificador()).getPlanoChequeTerceirosGerencial());

        // The other tests find the companies of the seed alone.
        CoreBdUtil.getInstance().executeWork(s -> {
            // The accounting data points at the company, so it is deleted first, then the company
            // and its data in the same unit of work.
            s.delete(s.get(EmpresaContabilidade.class, contabil.getIdentificador()));
            Empresa e = s.get(Empresa.class, salva.getIdentificador());
            s.delete(e);
            s.delete(e.getEmpresaDados());
            return null;
        });
    }
}
