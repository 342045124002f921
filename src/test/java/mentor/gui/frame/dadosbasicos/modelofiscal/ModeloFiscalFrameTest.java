package mentor.gui.frame.dadosbasicos.modelofiscal;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.RegimeTributario;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoList;
import contato.swing.ContatoTextField;

import javax.swing.AbstractButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The CFOPs the fiscal model screen offers for its operation nature, asked by name as the screen
 * fills its CFOP list: an outgoing nature gets the outgoing codes (5, 6 and 7) in code order, an
 * incoming one the incoming codes.
 */
public class ModeloFiscalFrameTest {

    private static final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : s.createQuery("from ModeloFiscal m where m.descricao like 'MODELO DA TELA%'").list()) {
                ModeloFiscal m = (ModeloFiscal) o;
                m.getModeloFiscalProduto().setModeloFiscal(null);
                s.flush();
                s.delete(m);
            }
            if (regimeAnterior[0] != null) {
                Empresa e = s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
                e.getEmpresaDados().setRegimeTributario(null);
                StaticObjects.getLogedEmpresa().getEmpresaDados().setRegimeTributario(null);
            }
            return null;
        });
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    private static List<String> codigos(short entradaSaida) throws Exception {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("entSai", entradaSaida);
        List<String> ret = new ArrayList<>();
        for (Object o : (List) CoreServiceFactory.getServiceCFOP().execute(request, "findCodigosDescricaoCfop")) {
            ret.add((String) ((HashMap) o).get("CODIGO"));
        }
        return ret;
    }

    @Test
    public void cfopsDaNaturezaDeSaidaEDeEntrada() throws Exception {
        List<String> saidas = codigos((short) 1);
        List<String> entradas = codigos((short) 0);
        assertTrue(saidas.toString(), saidas.containsAll(Arrays.asList("101", "102", "405")) && saidas.stream().allMatch(c -> c.length() == 3));
        assertEquals("each once", saidas.size(), new java.util.HashSet<>(saidas).size());
        assertTrue(entradas.toString(), entradas.containsAll(Arrays.asList("102", "403")) && !entradas.contains("405"));
    }

    /**
     * Kept here when the test gave the logged company the regime its ICMS panel reads (none in the seed).
     */
    private static final RegimeTributario[] regimeAnterior = new RegimeTributario[1];
    private static NaturezaOperacao venda;
    private static ModeloFiscalIcms icms;
    private static ModeloFiscalIpi ipi;
    private static ModeloFiscalIpi ipiDeEntrada;
    private static ModeloFiscalPisCofins pisCofins;
    private static NaturezaOperacao compra;
    private static ModeloFiscalIcms icmsDeCompra;
    private static ModeloFiscalIpi ipiDeCompra;
    private static ModeloFiscalPisCofins pisCofinsDeCompra;

    private static <T> T salvar(org.hibernate.Session s, T o) {
        s.save(o);
        criados.add(o);
        return o;
    }

    /**
     * What the screen and its tax panels list when they open (a state, a CNAE, the ICMS
     * modalities, ST categories, exemption reasons, IPI and PIS/COFINS incidences and classes), the
     * company's tax regime (normal, code 3), and what a model is made of: an outgoing nature, a
     * person category, the CFOP 5.405 and active outgoing ICMS (CST 040), IPI (CST 53) and PIS/COFINS
     * (CST 07) models, with an IPI model of an entry's CST (49).
     */
    private static void cadastros() throws Exception {
        if (venda != null) {
            return;
        }
        CoreBdUtil.getInstance().executeWork(s -> {
            CNAE cnae = salvar(s, new CNAE());
            cnae.setCodigo("4711302");
            cnae.setDescricao("Comércio varejista");
            salvar(s, new CategoriaSt()).setNome("Normal");
            Empresa empresa = s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
            if (empresa.getEmpresaDados().getRegimeTributario() == null) {
                RegimeTributario regime = semeado(s, RegimeTributario.class, "codigo", 3);
                regimeAnterior[0] = regime;
                empresa.getEmpresaDados().setRegimeTributario(regime);
                StaticObjects.getLogedEmpresa().getEmpresaDados().setRegimeTributario(regime);
            }
            venda = salvar(s, new NaturezaOperacao());
            venda.setDescricao("VENDA DO MODELO DA TELA");
            venda.setEntradaSaida((short) 1);
            venda.setAtivo((short) 1);
            CategoriaPessoa categoria = salvar(s, new CategoriaPessoa());
            categoria.setDescricao("CATEGORIA DO MODELO DA TELA");
            categoria.setAtivo((short) 1);
            IncidenciaIcms cst40 = semeado(s, IncidenciaIcms.class, "codigo", "040");
            icms = salvar(s, new ModeloFiscalIcms());
            icms.setDescricao("ICMS ISENTO DO MODELO DA TELA");
            icms.setAtivo((short) 1);
            icms.setEntradaSaida((short) 1);
            icms.setIncidenciaIcms(cst40);
            icms.setRecuperarTributosIcms((short) 0);
            icms.setTipoAliquotaIcms((short) 0);
            icms.setCalcularIcmsStCliente((short) 0);
            icms.setTipoTributacaoIcmsSt((short) 0);
            ModeloFiscalIpi[] ipis = new ModeloFiscalIpi[2];
            String[] csts = {"53", "49"};
            for (int i = 0; i < 2; i++) {
                IncidenciaIpi incidencia = semeado(s, IncidenciaIpi.class, "codigo", csts[i]);
                ipis[i] = salvar(s, new ModeloFiscalIpi());
                ipis[i].setDescricao("IPI " + csts[i] + " DO MODELO DA TELA");
                ipis[i].setAtivo((short) 1);
                ipis[i].setEntradaSaida((short) 1);
                ipis[i].setIncidenciaIpi(incidencia);
            }
            ipi = ipis[0];
            ipiDeEntrada = ipis[1];
            IncidenciaPisCofins cst07 = semeado(s, IncidenciaPisCofins.class, "codigo", "07");
            pisCofins = salvar(s, new ModeloFiscalPisCofins());
            pisCofins.setDescricao("PIS/COFINS ISENTO DO MODELO DA TELA");
            pisCofins.setAtivo((short) 1);
            pisCofins.setEntradaSaida((short) 1);
            pisCofins.setIncidenciaPisCofins(cst07);
            // and a purchase: an incoming nature with its incoming ICMS (CST 040), IPI (49) and PIS/COFINS (98) models
            compra = salvar(s, new NaturezaOperacao());
            compra.setDescricao("COMPRA DO MODELO DA TELA");
            compra.setEntradaSaida((short) 0);
            compra.setAtivo((short) 1);
            icmsDeCompra = salvar(s, new ModeloFiscalIcms());
            icmsDeCompra.setDescricao("ICMS DE COMPRA DO MODELO DA TELA");
            icmsDeCompra.setAtivo((short) 1);
            icmsDeCompra.setEntradaSaida((short) 0);
            icmsDeCompra.setIncidenciaIcms(cst40);
            icmsDeCompra.setRecuperarTributosIcms((short) 0);
            icmsDeCompra.setTipoAliquotaIcms((short) 0);
            icmsDeCompra.setCalcularIcmsStCliente((short) 0);
            icmsDeCompra.setTipoTributacaoIcmsSt((short) 0);
            ipiDeCompra = salvar(s, new ModeloFiscalIpi());
            ipiDeCompra.setDescricao("IPI DE COMPRA DO MODELO DA TELA");
            ipiDeCompra.setAtivo((short) 1);
            ipiDeCompra.setEntradaSaida((short) 0);
            ipiDeCompra.setIncidenciaIpi(semeado(s, IncidenciaIpi.class, "codigo", "49"));
            pisCofinsDeCompra = salvar(s, new ModeloFiscalPisCofins());
            pisCofinsDeCompra.setDescricao("PIS/COFINS DE COMPRA DO MODELO DA TELA");
            pisCofinsDeCompra.setAtivo((short) 1);
            pisCofinsDeCompra.setEntradaSaida((short) 0);
            pisCofinsDeCompra.setIncidenciaPisCofins(semeado(s, IncidenciaPisCofins.class, "codigo", "98"));
            return null;
        });
    }

    private static void clicar(Object tela, String botao) throws Exception {
        ((AbstractButton) TelasTeste.campo(tela, botao)).doClick();
    }

    private static void salvarNaTela() throws Exception {
        TelasTeste.naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
    }

    /**
     * A new model on the screen opened from the menu, filled as the user does: its description,
     * the nature, person category, company and state added from their finders and lists, the nature
     * chosen in its table (which lists its CFOPs and tax models), the CFOP 5.405, Funrural not calculated (the one withholding a new model has no default for) and
     * the three models.
     */
    private static ModeloFiscalFrame novoModelo(String descricao) throws Exception {
        return novoModelo(descricao, false);
    }

    /**
     * The same for a purchase: the incoming nature, the CFOP 102 and the three incoming models.
     */
    private static ModeloFiscalFrame novoModelo(String descricao, boolean deCompra) throws Exception {
        TelasTeste.entrar();
        cadastros();
        ModeloFiscalFrame tela = TelasTeste.abrir(ModeloFiscalFrame.class);
        TelasTeste.naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoTextField) TelasTeste.campo(tela, "txtDescricao")).setText(descricao);
            clicar(tela, "rdbNaoCalcularFunrural");
        });
        TelasTeste.escolherNoFinder(NaturezaOperacao.class, "descricao", deCompra ? "COMPRA DO MODELO DA TELA" : "VENDA DO MODELO DA TELA");
        TelasTeste.naEdt(() -> clicar(tela, "btnAddNaturezaOperacao"));
        TelasTeste.escolherNoFinder(CategoriaPessoa.class, "descricao", "CATEGORIA DO MODELO DA TELA");
        TelasTeste.naEdt(() -> clicar(tela, "btnAddCategoriaPessoa"));
        TelasTeste.escolherNoFinder(Empresa.class, "identificador", StaticObjects.getLogedEmpresa().getIdentificador());
        TelasTeste.naEdt(() -> {
            clicar(tela, "btnAddEmpresa");
            ContatoList ufs = TelasTeste.campo(tela, "listaUf");
            for (int i = 0; i < ufs.getModel().getSize(); i++) {
                if ("SP".equals(((UnidadeFederativa) ufs.getModel().getElementAt(i)).getSigla())) {
                    ufs.setSelectedIndex(i);
                }
            }
            clicar(tela, "btnAddUf1");
            ((contato.swing.ContatoTable) TelasTeste.campo(tela, "tblNaturezaOperacao")).setRowSelectionInterval(0, 0);
            ContatoComboBox cfops = TelasTeste.campo(tela, "cmbCfop");
            for (int i = 0; i < cfops.getItemCount(); i++) {
                if ((deCompra ? "102" : "405").equals(((ModeloFiscalFrame.CFOPModeloFiscal) cfops.getItemAt(i)).getCodigo())) {
                    cfops.setSelectedIndex(i);
                }
            }
            ((mentor.gui.components.swing.mentorcombobox.MentorComboBox) TelasTeste.campo(tela, "cmbModeloIcms")).setSelectedItem(deCompra ? icmsDeCompra : icms);
            ((mentor.gui.components.swing.mentorcombobox.MentorComboBox) TelasTeste.campo(tela, "cmbModeloIpi")).setSelectedItem(deCompra ? ipiDeCompra : ipi);
            ((mentor.gui.components.swing.mentorcombobox.MentorComboBox) TelasTeste.campo(tela, "cmbModeloPisCofins")).setSelectedItem(deCompra ? pisCofinsDeCompra : pisCofins);
        });
        return tela;
    }

    /**
     * A model filled on the screen and saved is found again with what the screen wrote: its
     * description in capitals, CFOP, the new model's defaults (no stock movement, titles
     * generated), Funrural not calculated, its three tax models, nature, person category, company and state.
     */
    @Test
    public void modeloSalvoDaTela() throws Exception {
        TelasTeste.MENSAGENS.clear();
        novoModelo("modelo da tela salvo");
        salvarNaTela();
        CoreBdUtil.getInstance().executeWork(s -> {
            ModeloFiscal m = (ModeloFiscal) s.createQuery("from ModeloFiscal m where m.descricao = 'MODELO DA TELA SALVO'").uniqueResult();
            org.junit.Assert.assertNotNull(TelasTeste.MENSAGENS.toString(), m);
            assertEquals(TelasTeste.MENSAGENS.toString() + m, Arrays.asList("405", (short) 0, (short) 1, (short) 0, icms, ipi, pisCofins),
                    Arrays.asList(m.getCfop(), m.getMovimentacaoFisica(), m.getGerarFinanceiro(), m.getTipoFunrural(), m.getModeloFiscalIcms(), m.getModeloFiscalIpi(), m.getModeloFiscalPisCofins()));
            assertEquals(Arrays.asList(venda, "CATEGORIA DO MODELO DA TELA", StaticObjects.getLogedEmpresa(), "SP"), Arrays.asList(m.getNaturezaOperacao().get(0).getNaturezaOperacao(),
                    m.getCategoriaPessoa().get(0).getCategoriaPessoa().getDescricao(), m.getEmpresas().get(0), m.getUnidadeFederativas().get(0).getSigla()));
            // the own invoice's item inside the state takes the CFOP 5.405
            UnidadeFederativa sp = m.getUnidadeFederativas().get(0);
            assertEquals("5.405", mentorcore.utilities.CoreUtilityFactory.getUtilityCFOP().findCfopSaida(sp, sp, m).getCodigo());
            return null;
        });
    }

    /**
     * A purchase model saved on the screen with the CFOP 102 chosen: the supplier invoice's item
     * takes the CFOP 1.102 from a supplier inside the state and 2.102 from one outside it.
     */
    @Test
    public void modeloDeCompraSalvoDaTela() throws Exception {
        TelasTeste.MENSAGENS.clear();
        novoModelo("modelo da tela de compra", true);
        salvarNaTela();
        ModeloFiscal m = CoreBdUtil.getInstance().executeWork(s -> (ModeloFiscal) s.createQuery("from ModeloFiscal m where m.descricao = 'MODELO DA TELA DE COMPRA'").uniqueResult());
        org.junit.Assert.assertNotNull(TelasTeste.MENSAGENS.toString(), m);
        UnidadeFederativa sp = semeado(UnidadeFederativa.class, "sigla", "SP");
        UnidadeFederativa mg = semeado(UnidadeFederativa.class, "sigla", "MG");
        assertEquals(Arrays.asList("1.102", "2.102"), Arrays.asList(mentor.utilities.notafiscalterceiros.UtilNotaFiscalTerceiros.findCfopEntrada(sp, sp, m).getCodigo(),
                mentor.utilities.notafiscalterceiros.UtilNotaFiscalTerceiros.findCfopEntrada(sp, mg, m).getCodigo()));
    }

    /**
     * "Inserir Produtos" of the model the screen shows, saved: the product chosen in the finder is
     * linked to the model at once, active and stamped with the time of the insertion; one the model
     * found again lists already is not linked twice.
     */
    @Test
    public void modeloInsereProdutos() throws Exception {
        ModeloFiscalFrame tela = novoModelo("modelo da tela com produtos");
        salvarNaTela();
        Produto produto = new Produto();
        produto.setNome("PRODUTO DO MODELO DA TELA " + System.nanoTime());
        new CoreBaseDAO().saveOrUpdate(produto);
        try {
            TelasTeste.escolherNoFinder(Produto.class, "nome", produto.getNome());
            TelasTeste.MENSAGENS.clear();
            Date antes = new Date(System.currentTimeMillis() / 1000 * 1000);
            TelasTeste.naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(4)));
            assertEquals(Arrays.asList("Produtos inseridos com sucesso!"), TelasTeste.MENSAGENS);
            CoreBdUtil.getInstance().executeWork(s -> {
                List<Object[]> l = s.createQuery("select p.ativo, p.modeloFiscalProduto.modeloFiscal.descricao, p.dataAtualizacao from ProdutoModeloFaturamento p where p.produto = :p")
                        .setParameter("p", produto).list();
                assertEquals(1, l.size());
                assertEquals(Arrays.asList((short) 1, "MODELO DA TELA COM PRODUTOS"), Arrays.asList(l.get(0)[0], l.get(0)[1]));
                Date data = (Date) l.get(0)[2];
                org.junit.Assert.assertFalse(data.before(antes) || data.after(new Date()));
                return null;
            });
            // The model found again lists the product: inserted again, it is skipped, and the user told.
            Long id = ((ModeloFiscal) tela.getCurrentObject()).getIdentificador();
            contato.swing.ContatoLongTextField rapida = TelasTeste.campo(MainFrame.getInstance().getBodyScroolPanel(), "txtFastFind");
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                rapida.setLong(id);
                for (java.awt.event.KeyListener l : rapida.getKeyListeners()) {
                    l.keyPressed(new java.awt.event.KeyEvent(rapida, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, java.awt.event.KeyEvent.VK_ENTER, '\n'));
                }
                tela.processOption(OptionMenu.newInstance().setIdOption(4));
            });
            assertEquals(Arrays.asList("Alguns produtos não foram adicionados pois já estavam cadastrados no Modelo Fiscal informado!"), TelasTeste.MENSAGENS);
            assertEquals((Object) 1L, CoreBdUtil.getInstance().<Object>executeWork(s -> s.createQuery("select count(*) from ProdutoModeloFaturamento p where p.produto = :p")
                    .setParameter("p", produto).uniqueResult()));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> s.createQuery("delete from ProdutoModeloFaturamento p where p.produto = :p").setParameter("p", produto).executeUpdate());
            new CoreBaseDAO().delete(produto);
        }
    }

    /**
     * Two products added on the model's products tab with "Adicionar", and the model saved: both are
     * the model's active products, so the model is found for each of them, its nature, state and
     * company.
     */
    @Test
    public void modeloComProdutosAdicionadosNaTela() throws Exception {
        ModeloFiscalFrame tela = novoModelo("modelo da tela com dois produtos");
        List<Produto> produtos = new ArrayList<>();
        for (String nome : new String[]{"PRIMEIRO", "SEGUNDO"}) {
            Produto produto = new Produto();
            produto.setNome(nome + " PRODUTO ADICIONADO NA TELA " + System.nanoTime());
            produtos.add((Produto) new CoreBaseDAO().saveOrUpdate(produto));
            TelasTeste.escolherNoFinder(Produto.class, "nome", produto.getNome());
            TelasTeste.naEdt(() -> clicar(tela, "btnAdicionarProdutos"));
        }
        try {
            TelasTeste.MENSAGENS.clear();
            salvarNaTela();
            UnidadeFederativa sp = semeado(UnidadeFederativa.class, "sigla", "SP");
            for (Produto produto : produtos) {
                List<ModeloFiscal> achados = new mentorcore.utilities.impl.modelofiscal.UtilityModeloFiscal().procurarModelosFiscais(venda, produto, sp,
                        "11222333000181", "111222333444", null, (short) 0, StaticObjects.getLogedEmpresa());
                assertEquals(TelasTeste.MENSAGENS.toString(), Arrays.asList("MODELO DA TELA COM DOIS PRODUTOS"),
                        achados.stream().map(ModeloFiscal::getDescricao).collect(java.util.stream.Collectors.toList()));
            }
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> s.createQuery("delete from ProdutoModeloFaturamento p where p.produto in (:p)").setParameterList("p", produtos).executeUpdate());
            for (Produto produto : produtos) {
                new CoreBaseDAO().delete(produto);
            }
        }
    }

    /**
     * A model filled on the screen is refused, and not saved, without its description; with an IPI
     * model of an entry's CST (49) for its outgoing nature; and with a secondary ICMS model but no
     * secondary IPI and PIS/COFINS ones.
     */
    @Test
    public void modeloRecusado() throws Exception {
        ModeloFiscalFrame tela = novoModelo("");
        mentor.gui.components.swing.mentorcombobox.MentorComboBox modeloIpi = TelasTeste.campo(tela, "cmbModeloIpi");
        // each refusal mended as the next fault is made
        TelasTeste.Acao[] seguinte = {() -> {
            ((ContatoTextField) TelasTeste.campo(tela, "txtDescricao")).setText("modelo da tela recusado");
            modeloIpi.setSelectedItem(ipiDeEntrada);
        }, () -> {
            modeloIpi.setSelectedItem(ipi);
            ((mentor.gui.components.swing.mentorcombobox.MentorComboBox) TelasTeste.campo(tela, "cmbModeloIcmsPrev")).setSelectedItem(icms);
        }, null};
        List<String> recusas = new ArrayList<>();
        for (TelasTeste.Acao a : seguinte) {
            TelasTeste.MENSAGENS.clear();
            salvarNaTela();
            recusas.addAll(TelasTeste.MENSAGENS);
            if (a != null) {
                TelasTeste.naEdt(a);
            }
        }
        TelasTeste.naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
        assertEquals(Arrays.asList("O Campo Descrição é Obrigatório!", "Incidência de Ipi inválida para faturamento saída.",
                "Se informado o Modelo de Icms Previsto (Secundário), informar também o Modelo de Ipi e Pis/Cofins Previsto!"), recusas);
        assertEquals((Object) 0L, CoreBdUtil.getInstance().<Object>executeWork(s -> s.createQuery("select count(*) from ModeloFiscal m where m.descricao like 'MODELO DA TELA%'")
                .uniqueResult()));
    }
}
