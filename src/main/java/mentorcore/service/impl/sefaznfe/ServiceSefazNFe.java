package mentorcore.service.impl.sefaznfe;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.InutilizacaoNumeracaoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.VersaoNFe;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.xml.bind.JAXBException;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.utilities.impl.configuracaocertificado.UtilityConfiguracaoCertificado;

import nfe.exception.NFeException;
import nfe.model.AuxRetornoSefaz;
import nfe.services.NFeConsultaCadastro;
import nfe.services.NFeConsultaProtocolo;
import nfe.services.NFeInutilizacao;
import nfe.versao310.model.TConsCad;
import nfe.versao310.model.TConsSitNFe;
import nfe.versao310.model.TInutNFe;
import nfe.versao310.model.TProcEvento;
import nfe.versao310.model.TRetConsCad;
import nfe.versao310.model.TRetConsSitNFe;
import nfe.versao310.model.TRetInutNFe;

/**
 * The requests about own notes (NF-e) to the state's authority: the voiding of a range of numbers
 * never used, the situation of a note by its access key (and whether its contingency EPEC was
 * registered), and the taxpayers of its registry (consulta cadastro). The environment (production
 * or homologation) and the certificate are the company's billing options'; the addresses are
 * those of the authority (SVRS) for the environment.
 */
public class ServiceSefazNFe extends CoreService {

    public static final String URL_INUTILIZACAO_PRODUCAO = "https://nfe.svrs.rs.gov.br/ws/nfeinutilizacao/nfeinutilizacao4.asmx";
    public static final String URL_INUTILIZACAO_HOMOLOGACAO = "https://nfe-homologacao.svrs.rs.gov.br/ws/nfeinutilizacao/nfeinutilizacao4.asmx";
    public static final String URL_CONSULTA_PRODUCAO = "https://nfe.svrs.rs.gov.br/ws/NfeConsulta/NfeConsulta4.asmx";
    public static final String URL_CONSULTA_HOMOLOGACAO = "https://nfe-homologacao.svrs.rs.gov.br/ws/NfeConsulta/NfeConsulta4.asmx";

    public static final String URL_CADASTRO_PRODUCAO = "https://cad.svrs.rs.gov.br/ws/cadconsultacadastro/cadconsultacadastro4.asmx";
    public static final String URL_CADASTRO_HOMOLOGACAO = "https://cad-homologacao.svrs.rs.gov.br/ws/cadconsultacadastro/cadconsultacadastro4.asmx";

    private static final String EVENTO_EPEC = "110140";

    /**
     * Voids the range of "inutilizacaoNFe" (its company, series, model, first and last numbers,
     * period and justification) in the layout of "versaoNFe". When the authority accepts it (102)
     * the range is marked as sent; the return carries the range as its auxiliary.
     */
    public AuxRetornoSefaz inutilizarNumNFe(CoreRequestContext request) throws ExceptionService {
        InutilizacaoNumeracaoNFe inut = (InutilizacaoNumeracaoNFe) request.getAttribute("inutilizacaoNFe");
        VersaoNFe versao = (VersaoNFe) request.getAttribute("versaoNFe");
        Empresa empresa = inut.getEmpresa();
        OpcoesFaturamento opcoes = opcoes(empresa);
        String tpAmb = tipoAmbiente(opcoes);
        String cUF = empresa.getPessoa().getEndereco().getCidade().getUf().getCodIbge();
        String cnpj = digitos(empresa.getPessoa().getComplemento().getCnpj());
        Calendar c = Calendar.getInstance();
        c.setTime(inut.getPeriodo() != null ? inut.getPeriodo() : (inut.getDataCadastro() != null ? inut.getDataCadastro() : new Date()));
        String ano = String.format("%02d", c.get(Calendar.YEAR) % 100);
        String mod = inut.getModeloDocFiscal() != null && inut.getModeloDocFiscal().getCodigo() != null ? inut.getModeloDocFiscal().getCodigo() : "55";
        String serie = String.valueOf(Integer.parseInt(digitos(inut.getSerie()).isEmpty() ? "0" : digitos(inut.getSerie())));

        TInutNFe pedido = new TInutNFe();
        pedido.setVersao(versao(versao));
        TInutNFe.InfInut i = new TInutNFe.InfInut();
        i.setId("ID" + cUF + ano + cnpj + mod + String.format("%03d", Integer.parseInt(serie)) + String.format("%09d", inut.getNumeroInicial())
                + String.format("%09d", inut.getNumeroFinal()));
        i.setTpAmb(tpAmb);
        i.setXServ("INUTILIZAR");
        i.setCUF(cUF);
        i.setAno(ano);
        i.setCNPJ(cnpj);
        i.setMod(mod);
        i.setSerie(serie);
        i.setNNFIni(String.valueOf(inut.getNumeroInicial()));
        i.setNNFFin(String.valueOf(inut.getNumeroFinal()));
        i.setXJust(inut.getJustificativa());
        pedido.setInfInut(i);
        try {
            configurarCertificado(opcoes);
            NFeInutilizacao service = new NFeInutilizacao();
            NFeInutilizacao.EncapsuledMessageRec e = service.prepareMessage(pedido, "1".equals(tpAmb) ? URL_INUTILIZACAO_PRODUCAO : URL_INUTILIZACAO_HOMOLOGACAO,
                    Integer.parseInt(cUF));
            service.inutilizacao(e);
            TRetInutNFe.InfInut ret = e.getToReceive().getInfInut();
            if ("102".equals(ret.getCStat())) {
                inut.setEnviado((short) 1);
            }
            AuxRetornoSefaz r = new AuxRetornoSefaz();
            r.setStatus(Short.valueOf(ret.getCStat()));
            r.setMsgProcessada(ret.getCStat() + " - " + ret.getXMotivo() + (ret.getNProt() != null ? "\nProtocolo: " + ret.getNProt() : ""));
            r.setSincrono(true);
            r.setAuxiliar(inut);
            return r;
        } catch (NFeException | JAXBException | java.net.MalformedURLException ex) {
            throw new ExceptionService("Erro ao inutilizar a numeração na Sefaz.\n" + ex.getMessage(), ex);
        }
    }

    /**
     * The situation of the note ("notaFiscal") at the authority: its status (100 authorised, 101
     * cancelled, 217 not in the authority's base, ...), with the note as the auxiliary.
     */
    public AuxRetornoSefaz consultarStatusNFe(CoreRequestContext request) throws ExceptionService {
        NotaFiscalPropria nf = (NotaFiscalPropria) request.getAttribute("notaFiscal");
        TRetConsSitNFe ret = consultar(nf, (VersaoNFe) request.getAttribute("versaoNFe"), (Empresa) request.getAttribute("empresa"));
        AuxRetornoSefaz r = new AuxRetornoSefaz();
        r.setStatus(Short.valueOf(ret.getCStat()));
        r.setMsgProcessada(ret.getCStat() + " - " + ret.getXMotivo());
        r.setSincrono(true);
        r.setAuxiliar(nf);
        return r;
    }

    /**
     * Whether the contingency EPEC (formerly DPEC) of the note ("notaFiscal") was registered at
     * the authority: status 125 when it was, otherwise the note's situation.
     */
    public AuxRetornoSefaz consultarStatusNFeDepec(CoreRequestContext request) throws ExceptionService {
        NotaFiscalPropria nf = (NotaFiscalPropria) request.getAttribute("notaFiscal");
        TRetConsSitNFe ret = consultar(nf, (VersaoNFe) request.getAttribute("versaoNFe"), (Empresa) request.getAttribute("empresa"));
        AuxRetornoSefaz r = new AuxRetornoSefaz();
        r.setStatus(Short.valueOf(ret.getCStat()));
        r.setMsgProcessada(ret.getCStat() + " - " + ret.getXMotivo());
        if (ret.getProcEventoNFe() != null) {
            for (TProcEvento p : ret.getProcEventoNFe()) {
                if (p.getEvento() != null && p.getEvento().getInfEvento() != null && EVENTO_EPEC.equals(p.getEvento().getInfEvento().getTpEvento())) {
                    r.setStatus((short) 125);
                    r.setMsgProcessada("125 - EPEC localizado");
                }
            }
        }
        r.setSincrono(true);
        r.setAuxiliar(nf);
        return r;
    }

    private TRetConsSitNFe consultar(NotaFiscalPropria nf, VersaoNFe versao, Empresa empresa) throws ExceptionService {
        Empresa emp = nf.getEmpresa() != null ? nf.getEmpresa() : empresa;
        OpcoesFaturamento opcoes = opcoes(emp);
        String tpAmb = tipoAmbiente(opcoes);
        TConsSitNFe pedido = new TConsSitNFe();
        pedido.setVersao(versao(versao != null ? versao : nf.getVersaoNfe()));
        pedido.setTpAmb(tpAmb);
        pedido.setXServ("CONSULTAR");
        pedido.setChNFe(nf.getChaveNFE());
        try {
            configurarCertificado(opcoes);
            NFeConsultaProtocolo service = new NFeConsultaProtocolo();
            NFeConsultaProtocolo.EncapsuledMessageRec e = service.prepareMessage(pedido, "1".equals(tpAmb) ? URL_CONSULTA_PRODUCAO : URL_CONSULTA_HOMOLOGACAO,
                    Integer.parseInt(emp.getPessoa().getEndereco().getCidade().getUf().getCodIbge()));
            service.consultaProtocolo(e);
            return e.getToReceive();
        } catch (NFeException | JAXBException | java.net.MalformedURLException ex) {
            throw new ExceptionService("Erro ao consultar a NF-e na Sefaz.\n" + ex.getMessage(), ex);
        }
    }

    /**
     * The taxpayers the authority of the state "uf" (UnidadeFederativa) registers under the state
     * registration "inscEst" or, when none is given, the CNPJ or CPF "cnpj"; the request goes with
     * the certificate of "empresa"'s billing options.
     */
    public TRetConsCad consultarCadastro(CoreRequestContext request) throws ExceptionService {
        UnidadeFederativa uf = (UnidadeFederativa) request.getAttribute("uf");
        String inscEst = digitos((String) request.getAttribute("inscEst"));
        String cnpj = digitos((String) request.getAttribute("cnpj"));
        if (uf == null) {
            throw new ExceptionService("Informe a cidade do endereço para consultar o cadastro.");
        }
        TConsCad pedido = new TConsCad();
        pedido.setVersao("2.00");
        TConsCad.InfCons i = new TConsCad.InfCons();
        i.setXServ("CONS-CAD");
        i.setUF(uf.getSigla());
        if (!inscEst.isEmpty()) {
            i.setIE(inscEst);
        } else if (cnpj.length() == 11) {
            i.setCPF(cnpj);
        } else if (!cnpj.isEmpty()) {
            i.setCNPJ(cnpj);
        } else {
            throw new ExceptionService("Informe a Inscrição Estadual ou o CNPJ/CPF para consultar o cadastro.");
        }
        pedido.setInfCons(i);
        OpcoesFaturamento opcoes = opcoes((Empresa) request.getAttribute("empresa"));
        try {
            configurarCertificado(opcoes);
            NFeConsultaCadastro service = new NFeConsultaCadastro();
            NFeConsultaCadastro.EncapsuledMessageRec e = service.prepareMessage(pedido,
                    "1".equals(tipoAmbiente(opcoes)) ? URL_CADASTRO_PRODUCAO : URL_CADASTRO_HOMOLOGACAO, Integer.parseInt(uf.getCodIbge()));
            service.consultaCadastro(e);
            return e.getToReceive();
        } catch (NFeException | JAXBException | java.net.MalformedURLException ex) {
            throw new ExceptionService("Erro ao consultar o cadastro na Sefaz.\n" + ex.getMessage(), ex);
        }
    }

    private static OpcoesFaturamento opcoes(Empresa empresa) {
        List l = CoreBdUtil.getInstance().getSession().createQuery("from OpcoesFaturamento o where o.empresa = :e").setParameter("e", empresa).setMaxResults(1).list();
        return l.isEmpty() ? null : (OpcoesFaturamento) l.get(0);
    }

    private static String tipoAmbiente(OpcoesFaturamento opcoes) {
        return opcoes != null && opcoes.getTipoAmbiente() != null ? opcoes.getTipoAmbiente().toString() : "2";
    }

    private static void configurarCertificado(OpcoesFaturamento opcoes) throws ExceptionService {
        if (opcoes == null || opcoes.getConfiguracaoCertificado() == null) {
            if (configuracaocertificado.ConfiguracaoCertificadoSecurity.isConfigured()) {
                return;
            }
            throw new ExceptionService("Primeiro, configure o certificado digital em Opções de Faturamento.");
        }
        try {
            new UtilityConfiguracaoCertificado().configurarCertificado(opcoes.getConfiguracaoCertificado());
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao configurar os dados referentes ao certificado.\n" + ex.getMessage(), ex);
        }
    }

    private static String versao(VersaoNFe v) {
        return v != null && v.getCodigo() != null ? v.getCodigo() : "4.00";
    }

    private static String digitos(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }
}
