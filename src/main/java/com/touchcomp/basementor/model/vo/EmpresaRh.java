/*
 * Maps each row of the empresa_rh table to one JPA entity that holds settings for an Empresa. The
 * settings are boxed Double rates and factors, Short flag or code values, one String, and
 * twenty-seven many-to-one references to TipoCalculoEvento rows, each through its own join column.
 * The class has no logic beyond accessors, so the code that reads these settings decides what each
 * value means. Identity rests only on the database-generated identificador, which equals and
 * hashCode compare. Two instances with the same identifier are therefore equal whatever their
 * other fields hold.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "empresa_rh")
public class EmpresaRh implements Serializable {

    /**
     * Stays null on a new instance until the row is inserted, since IDENTITY has the database
     * produce the key as part of the INSERT. Until then equals matches the instance only to
     * itself.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_empresa_rh")
    private Long identificador;

    /**
     * Numeric settings use boxed Double, so an unset column reads back as null rather than 0.0,
     * and arithmetic on a getter's result throws NullPointerException when it unboxes that null.
     * This class enforces no range: zero, negative or null values are stored exactly as set.
     */
    private Double aliquotaPis;

    /**
     * Flag and option settings are Short rather than boolean, and which numbers they accept is
     * decided by the code that reads them, not here. A comparison such as
     * getBuscarApenasAutonomoRPA() == 1 unboxes the Short and throws NullPointerException when the
     * column is null.
     */
    private Short buscarApenasAutonomoRPA;

    private Short buscarContribuicaoSindical;

    private Short calcularDsrPorDiasRestantes;

    private Short calcularIrrfPlr;

    private Short calcularMensalistasTrintaDias;

    private Short descartarAtestado2230;

    private Double diasDireitoAdd;

    /**
     * Nothing in this class keeps this value away from zero or null, so code that divides by it
     * has to check first.
     */
    private Double fatorDivisor;

    private Short gerarAdiantamentoIntegral;

    private Short gerarDSRHoraExtra;

    private Short gerarDsrAdiconalNoturno;

    private Short gerarSalarioFamilia;

    /**
     * A count held as Short, so values above 32767 cannot be represented; the setter accepts any
     * Short, including zero and negatives.
     */
    private Short mesesApuracaoBancoHoras;

    private Short permitirSalarioNegativo;

    private Short ratearDiasAdiantamentoCompetencia;

    private Short ratearEventosFerias;

    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo_atestado")
    private TipoCalculoEvento tipoCalculoAtestado;

    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo_desc_adiantamento_salario")
    private TipoCalculoEvento tipoCalculoDescAdiantamentoSalario;

    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo_desc_salario_neg")
    private TipoCalculoEvento tipoCalculoDescSalarioNeg;

    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo_maternidade")
    private TipoCalculoEvento tipoCalculoMaternidade;

    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo_pag_adiantamento_salario")
    private TipoCalculoEvento tipoCalculoPagAdiantamentoSalario;

    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo_pag_salario_neg")
    private TipoCalculoEvento tipoCalculoPagSalarioNeg;

    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo_sest_senac")
    private TipoCalculoEvento tipoCalculoSestSenac;

    @ManyToOne
    @JoinColumn(name = "id_tp_atestado_horas")
    private TipoCalculoEvento tpAtestadoHoras;

    @ManyToOne
    @JoinColumn(name = "id_tp_desconto_dsr")
    private TipoCalculoEvento tpDescontoDSR;

    @ManyToOne
    @JoinColumn(name = "id_tp_irrf_plr")
    private TipoCalculoEvento tpIrrfPlr;

    @ManyToOne
    @JoinColumn(name = "id_tp_senat")
    private TipoCalculoEvento tpSenat;

    private Short ajustarContaInssProvisao;

    private String arquivoPlanilhaPonto;

    private Short automatizarAfastamentoTemporario;

    private Short automatizarAlteracaoContratual;

    private Short automatizarAvisoTrabalhado;

    private Short buscarNumeroRegistro;

    @ManyToOne
    @JoinColumn(name = "id_complemento_fgts")
    private TipoCalculoEvento complementoFgts;

    private Short contabilizarProvisaoGerencialMensal;

    private Short criarHistoricoHorario;

    @ManyToOne
    @JoinColumn(name = "id_desconto_fgts")
    private TipoCalculoEvento descontoFgts;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_evento_base_inss")
    private TipoCalculoEvento eventoBaseInss;

    @ManyToOne
    @JoinColumn(name = "id_evento_parte_empresa_va")
    private TipoCalculoEvento eventoParteEmpresaVA;

    @ManyToOne
    @JoinColumn(name = "id_evento_parte_empresa_vr")
    private TipoCalculoEvento eventoParteEmpresaVR;

    @ManyToOne
    @JoinColumn(name = "id_evento_parte_empresa_vt")
    private TipoCalculoEvento eventoParteEmpresaVT;

    private Short gerarArredondamento;

    private Short gerarLancamentosGerenciais;

    private Short gerarRequisicaoParaEPI;

    private Double indiceFAP;

    private Short liberacaoEdicaoAbertura;

    private Double percAposentadoriaEspecial25Anos;

    /**
     * The only percentage kept as Integer rather than Double, so it holds whole numbers only. A
     * value like 12.5 has to be rounded or truncated by the caller before it can be set.
     */
    private Integer percBcFrete;

    private Double percEmpresa;

    private Double percFrete;

    private Double percRat;

    private Double percSENAT;

    private Double percSEST;

    private Double percTerceiros;

    private Short possuiDesoneracao;

    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo_cont_sind")
    private TipoCalculoEvento tipoCalculoContSind;

    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo_evento_arred")
    private TipoCalculoEvento tipoCalculoEventoArred;

    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo_evento_arred_mes_anterior")
    private TipoCalculoEvento tipoCalculoEventoArredMesAnterior;

    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo_salario_familia")
    private TipoCalculoEvento tipoCalculoSalarioFamilia;

    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo_vale_transportes")
    private TipoCalculoEvento tipoCalculoValeTransportes;

    private Short tipoTituloFolha;

    @ManyToOne
    @JoinColumn(name = "id_tp_desconto_refeicao")
    private TipoCalculoEvento tpDescontoRefeicao;

    @ManyToOne
    @JoinColumn(name = "id_tp_falta_horas")
    private TipoCalculoEvento tpFaltaHoras;

    @ManyToOne
    @JoinColumn(name = "id_tp_faltas")
    private TipoCalculoEvento tpFaltas;

    @ManyToOne
    @JoinColumn(name = "id_tp_pensao_alimenticia")
    private TipoCalculoEvento tpPensaoAlimenticia;

    @ManyToOne
    @JoinColumn(name = "id_tp_vale_alimentacao")
    private TipoCalculoEvento tpValeAlimentacao;

    private Short variacaoPagamentoFolha;

    /**
     * Returns null before the first insert. equals and hashCode both go through this getter rather
     * than the field, so overriding it in a subclass changes their behaviour too.
     */
    public Long getIdentificador() {
        return identificador;
    }

    /**
     * Changing the identifier changes the results of equals and hashCode. Do not re-key an
     * instance while it sits in a HashSet or serves as a HashMap key.
     */
    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAjustarContaInssProvisao() {
        return ajustarContaInssProvisao;
    }

    public void setAjustarContaInssProvisao(Short ajustarContaInssProvisao) {
        this.ajustarContaInssProvisao = ajustarContaInssProvisao;
    }

    public String getArquivoPlanilhaPonto() {
        return arquivoPlanilhaPonto;
    }

    public void setArquivoPlanilhaPonto(String arquivoPlanilhaPonto) {
        this.arquivoPlanilhaPonto = arquivoPlanilhaPonto;
    }

    public Short getAutomatizarAfastamentoTemporario() {
        return automatizarAfastamentoTemporario;
    }

    public void setAutomatizarAfastamentoTemporario(Short automatizarAfastamentoTemporario) {
        this.automatizarAfastamentoTemporario = automatizarAfastamentoTemporario;
    }

    public Short getAutomatizarAlteracaoContratual() {
        return automatizarAlteracaoContratual;
    }

    public void setAutomatizarAlteracaoContratual(Short automatizarAlteracaoContratual) {
        this.automatizarAlteracaoContratual = automatizarAlteracaoContratual;
    }

    public Short getAutomatizarAvisoTrabalhado() {
        return automatizarAvisoTrabalhado;
    }

    public void setAutomatizarAvisoTrabalhado(Short automatizarAvisoTrabalhado) {
        this.automatizarAvisoTrabalhado = automatizarAvisoTrabalhado;
    }

    public Short getBuscarNumeroRegistro() {
        return buscarNumeroRegistro;
    }

    public void setBuscarNumeroRegistro(Short buscarNumeroRegistro) {
        this.buscarNumeroRegistro = buscarNumeroRegistro;
    }

    public TipoCalculoEvento getComplementoFgts() {
        return complementoFgts;
    }

    /**
     * Setters store the given reference without copying, so later changes to that
     * TipoCalculoEvento object are visible through this entity. For a managed entity, passing null
     * empties the join column at the next flush.
     */
    public void setComplementoFgts(TipoCalculoEvento complementoFgts) {
        this.complementoFgts = complementoFgts;
    }

    public Short getContabilizarProvisaoGerencialMensal() {
        return contabilizarProvisaoGerencialMensal;
    }

    public void setContabilizarProvisaoGerencialMensal(Short contabilizarProvisaoGerencialMensal) {
        this.contabilizarProvisaoGerencialMensal = contabilizarProvisaoGerencialMensal;
    }

    public Short getCriarHistoricoHorario() {
        return criarHistoricoHorario;
    }

    public void setCriarHistoricoHorario(Short criarHistoricoHorario) {
        this.criarHistoricoHorario = criarHistoricoHorario;
    }

    public TipoCalculoEvento getDescontoFgts() {
        return descontoFgts;
    }

    public void setDescontoFgts(TipoCalculoEvento descontoFgts) {
        this.descontoFgts = descontoFgts;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    /**
     * Replacing the Empresa changes only id_empresa. Neither the old nor the new Empresa is saved
     * or removed through this entity, as no cascade is declared.
     */
    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public TipoCalculoEvento getEventoBaseInss() {
        return eventoBaseInss;
    }

    public void setEventoBaseInss(TipoCalculoEvento eventoBaseInss) {
        this.eventoBaseInss = eventoBaseInss;
    }

    public TipoCalculoEvento getEventoParteEmpresaVA() {
        return eventoParteEmpresaVA;
    }

    public void setEventoParteEmpresaVA(TipoCalculoEvento eventoParteEmpresaVA) {
        this.eventoParteEmpresaVA = eventoParteEmpresaVA;
    }

    public TipoCalculoEvento getEventoParteEmpresaVR() {
        return eventoParteEmpresaVR;
    }

    public void setEventoParteEmpresaVR(TipoCalculoEvento eventoParteEmpresaVR) {
        this.eventoParteEmpresaVR = eventoParteEmpresaVR;
    }

    public TipoCalculoEvento getEventoParteEmpresaVT() {
        return eventoParteEmpresaVT;
    }

    public void setEventoParteEmpresaVT(TipoCalculoEvento eventoParteEmpresaVT) {
        this.eventoParteEmpresaVT = eventoParteEmpresaVT;
    }

    public Short getGerarArredondamento() {
        return gerarArredondamento;
    }

    public void setGerarArredondamento(Short gerarArredondamento) {
        this.gerarArredondamento = gerarArredondamento;
    }

    public Short getGerarLancamentosGerenciais() {
        return gerarLancamentosGerenciais;
    }

    public void setGerarLancamentosGerenciais(Short gerarLancamentosGerenciais) {
        this.gerarLancamentosGerenciais = gerarLancamentosGerenciais;
    }

    public Short getGerarRequisicaoParaEPI() {
        return gerarRequisicaoParaEPI;
    }

    public void setGerarRequisicaoParaEPI(Short gerarRequisicaoParaEPI) {
        this.gerarRequisicaoParaEPI = gerarRequisicaoParaEPI;
    }

    public Double getIndiceFAP() {
        return indiceFAP;
    }

    public void setIndiceFAP(Double indiceFAP) {
        this.indiceFAP = indiceFAP;
    }

    public Short getLiberacaoEdicaoAbertura() {
        return liberacaoEdicaoAbertura;
    }

    public void setLiberacaoEdicaoAbertura(Short liberacaoEdicaoAbertura) {
        this.liberacaoEdicaoAbertura = liberacaoEdicaoAbertura;
    }

    public Double getPercAposentadoriaEspecial25Anos() {
        return percAposentadoriaEspecial25Anos;
    }

    public void setPercAposentadoriaEspecial25Anos(Double percAposentadoriaEspecial25Anos) {
        this.percAposentadoriaEspecial25Anos = percAposentadoriaEspecial25Anos;
    }

    public Integer getPercBcFrete() {
        return percBcFrete;
    }

    public void setPercBcFrete(Integer percBcFrete) {
        this.percBcFrete = percBcFrete;
    }

    public Double getPercEmpresa() {
        return percEmpresa;
    }

    public void setPercEmpresa(Double percEmpresa) {
        this.percEmpresa = percEmpresa;
    }

    public Double getPercFrete() {
        return percFrete;
    }

    public void setPercFrete(Double percFrete) {
        this.percFrete = percFrete;
    }

    public Double getPercRat() {
        return percRat;
    }

    public void setPercRat(Double percRat) {
        this.percRat = percRat;
    }

    public Double getPercSENAT() {
        return percSENAT;
    }

    public void setPercSENAT(Double percSENAT) {
        this.percSENAT = percSENAT;
    }

    public Double getPercSEST() {
        return percSEST;
    }

    public void setPercSEST(Double percSEST) {
        this.percSEST = percSEST;
    }

    public Double getPercTerceiros() {
        return percTerceiros;
    }

    public void setPercTerceiros(Double percTerceiros) {
        this.percTerceiros = percTerceiros;
    }

    public Short getPossuiDesoneracao() {
        return possuiDesoneracao;
    }

    public void setPossuiDesoneracao(Short possuiDesoneracao) {
        this.possuiDesoneracao = possuiDesoneracao;
    }

    public TipoCalculoEvento getTipoCalculoContSind() {
        return tipoCalculoContSind;
    }

    public void setTipoCalculoContSind(TipoCalculoEvento tipoCalculoContSind) {
        this.tipoCalculoContSind = tipoCalculoContSind;
    }

    public TipoCalculoEvento getTipoCalculoEventoArred() {
        return tipoCalculoEventoArred;
    }

    public void setTipoCalculoEventoArred(TipoCalculoEvento tipoCalculoEventoArred) {
        this.tipoCalculoEventoArred = tipoCalculoEventoArred;
    }

    public TipoCalculoEvento getTipoCalculoEventoArredMesAnterior() {
        return tipoCalculoEventoArredMesAnterior;
    }

    public void setTipoCalculoEventoArredMesAnterior(TipoCalculoEvento tipoCalculoEventoArredMesAnterior) {
        this.tipoCalculoEventoArredMesAnterior = tipoCalculoEventoArredMesAnterior;
    }

    public TipoCalculoEvento getTipoCalculoSalarioFamilia() {
        return tipoCalculoSalarioFamilia;
    }

    public void setTipoCalculoSalarioFamilia(TipoCalculoEvento tipoCalculoSalarioFamilia) {
        this.tipoCalculoSalarioFamilia = tipoCalculoSalarioFamilia;
    }

    public TipoCalculoEvento getTipoCalculoValeTransportes() {
        return tipoCalculoValeTransportes;
    }

    public void setTipoCalculoValeTransportes(TipoCalculoEvento tipoCalculoValeTransportes) {
        this.tipoCalculoValeTransportes = tipoCalculoValeTransportes;
    }

    /**
     * Returns the raw stored code. This class defines no constants for it, so the meaning of each
     * number lives in the code that reads it.
     */
    public Short getTipoTituloFolha() {
        return tipoTituloFolha;
    }

    public void setTipoTituloFolha(Short tipoTituloFolha) {
        this.tipoTituloFolha = tipoTituloFolha;
    }

    public TipoCalculoEvento getTpDescontoRefeicao() {
        return tpDescontoRefeicao;
    }

    public void setTpDescontoRefeicao(TipoCalculoEvento tpDescontoRefeicao) {
        this.tpDescontoRefeicao = tpDescontoRefeicao;
    }

    public TipoCalculoEvento getTpFaltaHoras() {
        return tpFaltaHoras;
    }

    public void setTpFaltaHoras(TipoCalculoEvento tpFaltaHoras) {
        this.tpFaltaHoras = tpFaltaHoras;
    }

    public TipoCalculoEvento getTpFaltas() {
        return tpFaltas;
    }

    public void setTpFaltas(TipoCalculoEvento tpFaltas) {
        this.tpFaltas = tpFaltas;
    }

    public TipoCalculoEvento getTpPensaoAlimenticia() {
        return tpPensaoAlimenticia;
    }

    public void setTpPensaoAlimenticia(TipoCalculoEvento tpPensaoAlimenticia) {
        this.tpPensaoAlimenticia = tpPensaoAlimenticia;
    }

    public TipoCalculoEvento getTpValeAlimentacao() {
        return tpValeAlimentacao;
    }

    public void setTpValeAlimentacao(TipoCalculoEvento tpValeAlimentacao) {
        this.tpValeAlimentacao = tpValeAlimentacao;
    }

    public Short getVariacaoPagamentoFolha() {
        return variacaoPagamentoFolha;
    }

    public void setVariacaoPagamentoFolha(Short variacaoPagamentoFolha) {
        this.variacaoPagamentoFolha = variacaoPagamentoFolha;
    }

    public Double getAliquotaPis() {
        return aliquotaPis;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

    public Short getBuscarApenasAutonomoRPA() {
        return buscarApenasAutonomoRPA;
    }

    public void setBuscarApenasAutonomoRPA(Short buscarApenasAutonomoRPA) {
        this.buscarApenasAutonomoRPA = buscarApenasAutonomoRPA;
    }

    public Short getBuscarContribuicaoSindical() {
        return buscarContribuicaoSindical;
    }

    public void setBuscarContribuicaoSindical(Short buscarContribuicaoSindical) {
        this.buscarContribuicaoSindical = buscarContribuicaoSindical;
    }

    public Short getCalcularDsrPorDiasRestantes() {
        return calcularDsrPorDiasRestantes;
    }

    public void setCalcularDsrPorDiasRestantes(Short calcularDsrPorDiasRestantes) {
        this.calcularDsrPorDiasRestantes = calcularDsrPorDiasRestantes;
    }

    public Short getCalcularIrrfPlr() {
        return calcularIrrfPlr;
    }

    public void setCalcularIrrfPlr(Short calcularIrrfPlr) {
        this.calcularIrrfPlr = calcularIrrfPlr;
    }

    public Short getCalcularMensalistasTrintaDias() {
        return calcularMensalistasTrintaDias;
    }

    public void setCalcularMensalistasTrintaDias(Short calcularMensalistasTrintaDias) {
        this.calcularMensalistasTrintaDias = calcularMensalistasTrintaDias;
    }

    public Short getDescartarAtestado2230() {
        return descartarAtestado2230;
    }

    public void setDescartarAtestado2230(Short descartarAtestado2230) {
        this.descartarAtestado2230 = descartarAtestado2230;
    }

    public Double getDiasDireitoAdd() {
        return diasDireitoAdd;
    }

    public void setDiasDireitoAdd(Double diasDireitoAdd) {
        this.diasDireitoAdd = diasDireitoAdd;
    }

    public Double getFatorDivisor() {
        return fatorDivisor;
    }

    public void setFatorDivisor(Double fatorDivisor) {
        this.fatorDivisor = fatorDivisor;
    }

    public Short getGerarAdiantamentoIntegral() {
        return gerarAdiantamentoIntegral;
    }

    public void setGerarAdiantamentoIntegral(Short gerarAdiantamentoIntegral) {
        this.gerarAdiantamentoIntegral = gerarAdiantamentoIntegral;
    }

    public Short getGerarDSRHoraExtra() {
        return gerarDSRHoraExtra;
    }

    public void setGerarDSRHoraExtra(Short gerarDSRHoraExtra) {
        this.gerarDSRHoraExtra = gerarDSRHoraExtra;
    }

    public Short getGerarDsrAdiconalNoturno() {
        return gerarDsrAdiconalNoturno;
    }

    public void setGerarDsrAdiconalNoturno(Short gerarDsrAdiconalNoturno) {
        this.gerarDsrAdiconalNoturno = gerarDsrAdiconalNoturno;
    }

    public Short getGerarSalarioFamilia() {
        return gerarSalarioFamilia;
    }

    public void setGerarSalarioFamilia(Short gerarSalarioFamilia) {
        this.gerarSalarioFamilia = gerarSalarioFamilia;
    }

    public Short getMesesApuracaoBancoHoras() {
        return mesesApuracaoBancoHoras;
    }

    public void setMesesApuracaoBancoHoras(Short mesesApuracaoBancoHoras) {
        this.mesesApuracaoBancoHoras = mesesApuracaoBancoHoras;
    }

    public Short getPermitirSalarioNegativo() {
        return permitirSalarioNegativo;
    }

    public void setPermitirSalarioNegativo(Short permitirSalarioNegativo) {
        this.permitirSalarioNegativo = permitirSalarioNegativo;
    }

    public Short getRatearDiasAdiantamentoCompetencia() {
        return ratearDiasAdiantamentoCompetencia;
    }

    public void setRatearDiasAdiantamentoCompetencia(Short ratearDiasAdiantamentoCompetencia) {
        this.ratearDiasAdiantamentoCompetencia = ratearDiasAdiantamentoCompetencia;
    }

    public Short getRatearEventosFerias() {
        return ratearEventosFerias;
    }

    public void setRatearEventosFerias(Short ratearEventosFerias) {
        this.ratearEventosFerias = ratearEventosFerias;
    }

    /**
     * Because the reference is fetched eagerly, it is already loaded and usable after the
     * persistence context closes, unlike a lazily loaded association.
     */
    public TipoCalculoEvento getTipoCalculoAtestado() {
        return tipoCalculoAtestado;
    }

    public void setTipoCalculoAtestado(TipoCalculoEvento tipoCalculoAtestado) {
        this.tipoCalculoAtestado = tipoCalculoAtestado;
    }

    public TipoCalculoEvento getTipoCalculoDescAdiantamentoSalario() {
        return tipoCalculoDescAdiantamentoSalario;
    }

    public void setTipoCalculoDescAdiantamentoSalario(TipoCalculoEvento tipoCalculoDescAdiantamentoSalario) {
        this.tipoCalculoDescAdiantamentoSalario = tipoCalculoDescAdiantamentoSalario;
    }

    public TipoCalculoEvento getTipoCalculoDescSalarioNeg() {
        return tipoCalculoDescSalarioNeg;
    }

    public void setTipoCalculoDescSalarioNeg(TipoCalculoEvento tipoCalculoDescSalarioNeg) {
        this.tipoCalculoDescSalarioNeg = tipoCalculoDescSalarioNeg;
    }

    public TipoCalculoEvento getTipoCalculoMaternidade() {
        return tipoCalculoMaternidade;
    }

    public void setTipoCalculoMaternidade(TipoCalculoEvento tipoCalculoMaternidade) {
        this.tipoCalculoMaternidade = tipoCalculoMaternidade;
    }

    public TipoCalculoEvento getTipoCalculoPagAdiantamentoSalario() {
        return tipoCalculoPagAdiantamentoSalario;
    }

    public void setTipoCalculoPagAdiantamentoSalario(TipoCalculoEvento tipoCalculoPagAdiantamentoSalario) {
        this.tipoCalculoPagAdiantamentoSalario = tipoCalculoPagAdiantamentoSalario;
    }

    public TipoCalculoEvento getTipoCalculoPagSalarioNeg() {
        return tipoCalculoPagSalarioNeg;
    }

    public void setTipoCalculoPagSalarioNeg(TipoCalculoEvento tipoCalculoPagSalarioNeg) {
        this.tipoCalculoPagSalarioNeg = tipoCalculoPagSalarioNeg;
    }

    public TipoCalculoEvento getTipoCalculoSestSenac() {
        return tipoCalculoSestSenac;
    }

    public void setTipoCalculoSestSenac(TipoCalculoEvento tipoCalculoSestSenac) {
        this.tipoCalculoSestSenac = tipoCalculoSestSenac;
    }

    public TipoCalculoEvento getTpAtestadoHoras() {
        return tpAtestadoHoras;
    }

    public void setTpAtestadoHoras(TipoCalculoEvento tpAtestadoHoras) {
        this.tpAtestadoHoras = tpAtestadoHoras;
    }

    public TipoCalculoEvento getTpDescontoDSR() {
        return tpDescontoDSR;
    }

    public void setTpDescontoDSR(TipoCalculoEvento tpDescontoDSR) {
        this.tpDescontoDSR = tpDescontoDSR;
    }

    public TipoCalculoEvento getTpIrrfPlr() {
        return tpIrrfPlr;
    }

    public void setTpIrrfPlr(TipoCalculoEvento tpIrrfPlr) {
        this.tpIrrfPlr = tpIrrfPlr;
    }

    public TipoCalculoEvento getTpSenat() {
        return tpSenat;
    }

    public void setTpSenat(TipoCalculoEvento tpSenat) {
        this.tpSenat = tpSenat;
    }

    /**
     * Equality is decided only by identificador. The same reference is always equal to itself.
     * Otherwise the other object must be an EmpresaRh, where instanceof also accepts subclasses
     * and rejects null, and this instance must already have an identifier.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance, with a null identifier, is equal only to itself, so two new objects
        // with identical settings still count as different.
        if (!(other instanceof EmpresaRh) || getIdentificador() == null) {
            return false;
        }
        // EqualsBuilder compares the two Long values with equals: identifiers 5 and 5 give true,
        // while 5 against an unsaved other (null) gives false.
        return new EqualsBuilder().append(getIdentificador(), ((EmpresaRh) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes only identificador, matching equals so that equal objects share a hash.
     */
    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and multiplies by 37 for each appended value: a null
        // identifier gives 17 × 37 = 629, and identifier 5 gives 629 + 5 = 634. The hash therefore
        // changes when the database assigns the key, so add a new instance to a hash-based
        // collection only after it has been inserted.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
