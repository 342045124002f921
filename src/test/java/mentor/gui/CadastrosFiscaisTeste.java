/*
 * Builds invoice fixtures in a Hibernate session, and empresa() must be called first. It fills the
 * public fields (uf, cidade, condicao, unidadeMedida, gerencial, grupo) that endereco, produto,
 * modeloFiscal, parametrizacaoContabil and cliente read. A caller may instead set uf directly and
 * call only modeloFiscal. restaurar undoes empresa() on the same company object, using the saved
 * address and group, the accounting record whose flag was switched on, and the criados list.
 * Records saved with a plain save, such as the group, category, condition, products and clients,
 * are not tracked and stay in place.
 */
package mentor.gui;

import static mentor.service.impl.FiscalTeste.semeado;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.hibernate.Session;

/**
 * What the tests of invoices need registered: the logged company at an address in SP with its
 * invoicing, financial and accounting options, emission period and accounting group (each made
 * only when missing, and put back by restaurar), a nature of operation with its fiscal model for a
 * product, and a client with its billing unit.
 */
public class CadastrosFiscaisTeste {

    /**
     * Found among the seeded states by its sigla; modeloFiscal makes it the fiscal model's only
     * state.
     */
    public UnidadeFederativa uf;
    /**
     * The first city of that name in SP by identifier, or null if there is none, in which case
     * endereco stores an address with no city.
     */
    public Cidade cidade;
    /**
     * A single-installment condition flagged for both entries and exits; cliente uses it for the
     * client's billing.
     */
    public CondicoesPagamento condicao;
    public UnidadeMedida unidadeMedida;
    public PlanoContaGerencial gerencial;
    public GrupoEmpresa grupo;
    /**
     * The company's address before empresa() replaced it; restaurar puts it back.
     */
    private Endereco enderecoAnterior;
    private GrupoEmpresa grupoAnterior;
    /**
     * Set only when an existing accounting record had a null own-invoice flag that empresa() set
     * to 1; restaurar sets the flag back to null.
     */
    private EmpresaContabilidade contabilSemOpcao;
    /**
     * Only what criar saved; restaurar deletes these, or deactivates them if they are emission
     * periods.
     */
    private final List<Object> criados = new ArrayList<>();

    public void empresa(Session s, Empresa empresa, String nomeCidade) {
        uf = semeado(s, UnidadeFederativa.class, "sigla", "SP");
        // setMaxResults(1) lets uniqueResult return the first match instead of failing when a name
        // repeats.
        cidade = (Cidade) s.createQuery("from Cidade c where c.descricao = :d and c.uf = :uf order by c.identificador").setParameter("d", nomeCidade)
                .setParameter("uf", uf).setMaxResults(1).uniqueResult();
        // Saved before the replacement below; endereco(s) needs cidade, which is why the lookup
        // above comes first.
        enderecoAnterior = empresa.getPessoa().getEndereco();
        empresa.getPessoa().setEndereco(endereco(s));
        // A new group on every call, never deleted: restaurar only points the company back at its
        // previous group.
        grupo = new GrupoEmpresa();
        grupo.setDescricao("Grupo " + nomeCidade);
        s.save(grupo);
        grupoAnterior = empresa.getEmpresaDados().getGrupoEmpresa();
        empresa.getEmpresaDados().setGrupoEmpresa(grupo);
        // Each option is created only when the company has none, so an existing one is neither
        // changed nor removed later.
        if (nenhum(s, "OpcoesFaturamento", empresa)) {
            OpcoesFaturamento o = new OpcoesFaturamento();
            o.setEmpresa(empresa);
            o.setTipoAmbiente((short) 2);
            o.setTipoTabelaPreco((short) 0);
            criar(s, o);
        }
        if (nenhum(s, "OpcoesFinanceiras", empresa)) {
            OpcoesFinanceiras o = new OpcoesFinanceiras();
            o.setEmpresa(empresa);
            criar(s, o);
        }
        if (nenhum(s, "EmpresaFinanceiro", empresa)) {
            EmpresaFinanceiro f = new EmpresaFinanceiro();
            f.setEmpresa(empresa);
            criar(s, f);
        }
        // Only the first existing record is checked: none means a new tracked record with both
        // flags at 1, a null own flag means it is set to 1 for now, and anything else is left
        // untouched.
        List contabeis = s.createQuery("from EmpresaContabilidade o where o.empresa = :e").setParameter("e", empresa).list();
        if (contabeis.isEmpty()) {
            EmpresaContabilidade c = new EmpresaContabilidade();
            c.setEmpresa(empresa);
            c.setLancNotaPropria((short) 1);
            c.setLancNotaTerceiros((short) 1);
            criar(s, c);
        } else if (((EmpresaContabilidade) contabeis.get(0)).getLancNotaPropria() == null) {
            // Whether the company books its own invoices apart: not here.
            contabilSemOpcao = (EmpresaContabilidade) contabeis.get(0);
            contabilSemOpcao.setLancNotaPropria((short) 1);
        }
        // Only an active period counts, so a company with inactive periods alone gets a new one.
        if (s.createQuery("from PeriodoEmissaoNFe p where p.empresa = :e and p.ativo = 1").setParameter("e", empresa).list().isEmpty()) {
            PeriodoEmissaoNFe p = new PeriodoEmissaoNFe();
            p.setEmpresa(empresa);
            p.setAtivo((short) 1);
            criar(s, p);
        }
        // The supplier screen of the return wizard lists the active categories and entry conditions.
        CategoriaPessoa categoria = new CategoriaPessoa();
        categoria.setDescricao("Clientes e fornecedores");
        categoria.setAtivo((short) 1);
        s.save(categoria);
        condicao = new CondicoesPagamento();
        condicao.setNome("À vista");
        condicao.setAtivo((short) 1);
        condicao.setTipoCondSaida((short) 1);
        condicao.setTipoCondEntrada((short) 1);
        condicao.setNumeroParcelas(1);
        s.save(condicao);
        // Read by produto as the product's unit.
        unidadeMedida = semeado(s, UnidadeMedida.class, "sigla", "UN");
        // Read by produto and parametrizacaoContabil.
        gerencial = new PlanoContaGerencial();
        gerencial.setDescricao("Vendas e devoluções");
        s.save(gerencial);
    }

    /**
     * The company as it was: its address and group back, the options made here gone (the emission
     * period, which invoices keep, closed).
     */
    public void restaurar(Session s, Empresa empresa) {
        // Applied to the object passed in, which must be the company given to empresa() for the
        // saved values to match.
        empresa.getPessoa().setEndereco(enderecoAnterior);
        empresa.getEmpresaDados().setGrupoEmpresa(grupoAnterior);
        if (contabilSemOpcao != null) {
            ((EmpresaContabilidade) s.merge(contabilSemOpcao)).setLancNotaPropria(null);
        }
        for (Object o : criados) {
            if (o instanceof PeriodoEmissaoNFe) {
                ((PeriodoEmissaoNFe) s.merge(o)).setAtivo((short) 0);
            } else {
                // Tracked records come from an earlier session, hence merge before delete.
                s.delete(s.merge(o));
            }
        }
    }

    /**
     * The entradaSaida passed here is what modeloFiscal later reads to choose the incidence codes.
     */
    public NaturezaOperacao natureza(Session s, Empresa empresa, String descricao, short entradaSaida) {
        // The document model found among the seeded rows by code "55".
        ModeloDocFiscal modeloDoc = semeado(s, ModeloDocFiscal.class, "codigo", "55");
        NaturezaOperacao n = new NaturezaOperacao();
        n.setDescricao(descricao);
        n.setAtivo((short) 1);
        n.setEntradaSaida(entradaSaida);
        n.setModeloDocFiscal(modeloDoc);
        n.setSerie("1");
        n.setEmpresa(empresa);
        n.setTipoEstoque((short) 0);
        s.save(n);
        return n;
    }

    /**
     * Needs empresa() first; otherwise the unit and managerial account are null.
     */
    public Produto produto(Session s, String nome) {
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        produto.setUnidadeMedida(unidadeMedida);
        produto.setPlanoContaGerencial(gerencial);
        s.save(produto);
        return produto;
    }

    /**
     * The fiscal model of the nature for the product in SP, untaxed, of the CFOP's last digits
     * ("102" gives 5.102 on a sale inside the state and 1.102 on an entry).
     */
    public ModeloFiscal modeloFiscal(Session s, Empresa empresa, NaturezaOperacao natureza, Produto produto, String cfop, short gerarFinanceiro) {
        IncidenciaIcms icms = semeado(s, IncidenciaIcms.class, "codigo", "000");
        // The codes depend on natureza.getEntradaSaida(): 1 gives "53" here and "08" below, and
        // any other value gives "03" and "98".
        IncidenciaIpi ipi = semeado(s, IncidenciaIpi.class, "codigo", natureza.getEntradaSaida() == 1 ? "53" : "03");
        IncidenciaPisCofins pis = semeado(s, IncidenciaPisCofins.class, "codigo", natureza.getEntradaSaida() == 1 ? "08" : "98");
        ModeloFiscalIcms mIcms = new ModeloFiscalIcms();
        mIcms.setIncidenciaIcms(icms);
        mIcms.setTipoAliquotaIcms((short) 2);
        mIcms.setAliquotaIcms(0.0);
        s.save(mIcms);
        ModeloFiscalIpi mIpi = new ModeloFiscalIpi();
        mIpi.setIncidenciaIpi(ipi);
        mIpi.setTipoAliquotaIpi((short) 0);
        s.save(mIpi);
        ModeloFiscalPisCofins mPis = new ModeloFiscalPisCofins();
        mPis.setIncidenciaPisCofins(pis);
        mPis.setCalcularPisNormal((short) 0);
        mPis.setCalcularPisSt((short) 0);
        mPis.setCalcularCofinsNormal((short) 0);
        mPis.setCalcularCofinsSt((short) 0);
        s.save(mPis);
        ModeloFiscal m = new ModeloFiscal();
        m.setDescricao(natureza.getDescricao());
        m.setAtivo((short) 1);
        // Stored as given, e.g. "102"; the full CFOP is not built here.
        m.setCfop(cfop);
        m.setGerarFinanceiro(gerarFinanceiro);
        m.setIssRetido((short) 0);
        m.setMovimentacaoFisica((short) 1);
        m.setModeloFiscalIcms(mIcms);
        m.setModeloFiscalIpi(mIpi);
        m.setModeloFiscalPisCofins(mPis);
        // Wrapped in an ArrayList because Arrays.asList alone is fixed-size and cannot have
        // elements added or removed.
        m.setEmpresas(new ArrayList<>(Arrays.asList(empresa)));
        m.setUnidadeFederativas(new ArrayList<>(Arrays.asList(uf)));
        s.save(m);
        NaturezaOperacaoModFiscal n = new NaturezaOperacaoModFiscal();
        n.setModeloFiscal(m);
        n.setNaturezaOperacao(natureza);
        s.save(n);
        // Saved before it is attached to the model and referenced by the product link below.
        ModeloFiscalProduto mp = new ModeloFiscalProduto();
        mp.setModeloFiscal(m);
        s.save(mp);
        // Set after the model was saved, on the same session object.
        m.setModeloFiscalProduto(mp);
        ProdutoModeloFaturamento p = new ProdutoModeloFaturamento();
        p.setModeloFiscalProduto(mp);
        p.setProduto(produto);
        p.setAtivo((short) 1);
        s.save(p);
        return m;
    }

    /**
     * The accounting parametrization of the fiscal model for the nature and the product's
     * subspecies, in the company's group.
     */
    public void parametrizacaoContabil(Session s, NaturezaOperacao natureza, Produto produto, ModeloFiscal modelo) {
        // A new subspecies on each call, and the product is switched to it.
        SubEspecie subEspecie = new SubEspecie();
        subEspecie.setNome("Mercadorias");
        s.save(subEspecie);
        produto.setSubEspecie(subEspecie);
        ParametrizacaoCtbModFiscal p = new ParametrizacaoCtbModFiscal();
        // The group made by empresa(), or null if that was not called.
        p.setGrupoEmpresa(grupo);
        p.setNaturezaOperacao(natureza);
        p.setSubEspecie(subEspecie);
        p.setModeloFiscal(modelo);
        p.setPlanoContaGerencial(gerencial);
        s.save(p);
    }

    /**
     * A client of its own CNPJ paying at sight, with one billing unit at an address of the city.
     */
    public UnidadeFatCliente cliente(Session s, Empresa empresa, String nome) {
        // Needs empresa() first, for the address's city and the billing condition.
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        pessoa.setAtivo((short) 1);
        pessoa.setDataCadastro(new Date());
        pessoa.setEndereco(endereco(s));
        Complemento complemento = new Complemento();
        // A 14-digit number when the nanoTime is non-negative, e.g. nanoTime 123456789 gives
        // 10000123456789; no check digits are computed.
        complemento.setCnpj(String.valueOf(10000000000000L + System.nanoTime() % 89999999999999L));
        complemento.setPessoa(pessoa);
        pessoa.setComplemento(complemento);
        // The person and its complement point at each other, and both are saved in this session.
        s.save(pessoa);
        s.save(complemento);
        ClienteFaturamento faturamento = new ClienteFaturamento();
        faturamento.setCondicaoPagamento(condicao);
        faturamento.setTipoConsumidor((short) 0);
        // Saved before the client that refers to it.
        s.save(faturamento);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(empresa);
        cliente.setFaturamento(faturamento);
        cliente.setDataCadastro(new Date());
        s.save(cliente);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        unidade.setDescricao(nome);
        // The unit shares the person's address object rather than getting its own.
        unidade.setEndereco(pessoa.getEndereco());
        unidade.setAtivo((short) 1);
        s.save(unidade);
        // Only the in-memory client gets this list; the unit already points at the client.
        cliente.setUnidadeFatClientes(new ArrayList<>(Arrays.asList(unidade)));
        return unidade;
    }

    /**
     * Fixed street data in the current city; each call saves a new address.
     */
    private Endereco endereco(Session s) {
        Endereco e = new Endereco();
        e.setLogradouro("Rua Um");
        e.setNumero("10");
        e.setBairro("Centro");
        e.setCidade(cidade);
        s.save(e);
        return e;
    }

    private static boolean nenhum(Session s, String entidade, Empresa empresa) {
        // The entity name is joined into the HQL; it is called only with fixed names here.
        return s.createQuery("from " + entidade + " o where o.empresa = :e").setParameter("e", empresa).list().isEmpty();
    }

    /**
     * The only way a record is added to criados, and so the only records restaurar removes.
     */
    private void criar(Session s, Object o) {
        s.save(o);
        criados.add(o);
    }
}
