/*
 * Maps one row of sped_ecf as a JPA entity that gathers, for a company and a year, period dates,
 * Short indicator and option fields, references to lookup rows, and child collections named by
 * register codes. Child rows own the foreign key back to this entity through their spedEcf field.
 * Every child collection and one-to-one here cascades all JPA operations, so persisting or
 * removing this row carries its children with it, and only a few of those mappings also delete
 * orphans. Equality and hashing depend only on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "sped_ecf")
public class SpedEcf implements Serializable {

    /**
     * The database assigns this on insert and it is null before then, which equals treats as never
     * matching another instance.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_sped_ecf")
    private Long identificador;

    /**
     * The year is stored as a Long, and nothing here checks it against dataInicial or dataFinal.
     */
    private Long ano;

    /**
     * Many-to-one to a lookup row through id_apuracao_csll. Like every ManyToOne here it is eager
     * by the JPA default, so loading one SpedEcf also loads each referenced row.
     */
    @ManyToOne
    @JoinColumn(name = "id_apuracao_csll")
    private SecfApuracaoCsll apuracaoCSLL;

    /**
     * This is the inverse side: the SecfAssinanteArq rows own the foreign key through their
     * spedEcf field, so adding one here without setting that field leaves it unlinked in the
     * database. Cascade ALL without orphanRemoval means dropping an element from the list does not
     * delete its row.
     */
    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL)
    private List<SecfAssinanteArq> assinanteArqSpedEcf;

    /**
     * Free-text column; the entity accepts null and does not limit its length.
     */
    private String codigoIdentificacaoSCP;

    /**
     * Timestamp keeps full precision without a Temporal annotation. dataCadastro below uses
     * Temporal TIMESTAMP to get the same from java.util.Date.
     */
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both date and time, unlike the DATE-typed period fields that follow.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * The DATE temporal type stores only the calendar day, so any time of day set on this or the
     * other DATE fields is lost when the row is written.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    /**
     * The numbered dataInicial and dataFinal pairs, 1 to 4, are independent columns, and nothing
     * in this class orders them or requires them to be filled together.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal1;

    @Temporal(TemporalType.DATE)
    private Date dataFinal2;

    @Temporal(TemporalType.DATE)
    private Date dataFinal3;

    @Temporal(TemporalType.DATE)
    private Date dataFinal4;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    private Date dataInicial1;

    @Temporal(TemporalType.DATE)
    private Date dataInicial2;

    @Temporal(TemporalType.DATE)
    private Date dataInicial3;

    @Temporal(TemporalType.DATE)
    private Date dataInicial4;

    /**
     * dataInicialObrigatoriedade is a separate DATE column from dataInicial, and nothing here
     * derives one from the other.
     */
    @Temporal(TemporalType.DATE)
    private Date dataInicialObrigatoriedade;

    /**
     * DATE column with no tie to indicadorSituacaoEspecial in this class.
     */
    @Temporal(TemporalType.DATE)
    private Date dataSituacaoEspecial;

    /**
     * Short fields from here on are nullable wrappers with no range enforced by the entity, so
     * unboxing one that was never set throws NullPointerException.
     */
    private Short diferencaContabilidade;

    /**
     * This mapping declares no unique constraint on id_empresa and ano, so several rows may share
     * both.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Lookup reference stored in id_existencia_atividade_tributada_ippj; setting it to null clears
     * the column.
     */
    @ManyToOne
    @JoinColumn(name = "id_existencia_atividade_tributada_ippj")
    private SecfExistenciaAtividadeTrib existenciaAtividadeTributadaIPPJ;

    /**
     * This and formaTributacaoPeriodo are separate lookup references, and the entity does not
     * check that they agree.
     */
    @ManyToOne
    @JoinColumn(name = "id_forma_tributacao_lucro")
    private SecfFormaTributacaoLucro formaTributacaoLucro;

    @ManyToOne
    @JoinColumn(name = "id_forma_tributacao_periodo")
    private SecfFormaTributacaoPeriodo formaTributacaoPeriodo;

    /**
     * Each indicador Short is its own column, named by default after the field, and the entity
     * attaches no meaning or check to its values.
     */
    private Short indicadorAdministradoraFundos;

    private Short indicadorAliquotaCSLL;

    private Short indicadorAtividadeRural;

    private Short indicadorAtivosExterior;

    private Short indicadorCapacitacaoInformatica;

    private Short indicadorComercialExportadora;

    private Short indicadorComercioEletronico;

    private Short indicadorDoacoesCampanhas;

    private Short indicadorFinor;

    private Short indicadorFormaApuracaoEstimativa;

    /**
     * Unlike the neighbouring Short indicators, this one is an entity reference through
     * id_indicador_inicio_periodo, so its value is a whole row and not a number.
     */
    @ManyToOne
    @JoinColumn(name = "id_indicador_inicio_periodo")
    private SecfIndicadorPeriodo indicadorInicioPeriodo;

    private Short indicadorInovacaoTecnologica;

    private Short indicadorLucroExploracao;

    private Short indicadorOperacaoVinculada;

    private Short indicadorOperacoesExterior;

    private Short indicadorPagamentosRemessas;

    /**
     * indicadorPagtoExterior and indicadorPagamentosRemessas are distinct columns despite their
     * similar names.
     */
    private Short indicadorPagtoExterior;

    private Short indicadorParticipacaoConsorcios;

    private Short indicadorParticipacoesColigadas;

    private Short indicadorParticipacoesExterior;

    private Short indicadorPessoaJuridicaEnquadrada;

    private Short indicadorPoloIndustrial;

    /**
     * Despite the Quantidade name this is a Short like the flags, so it cannot hold values above
     * 32767.
     */
    private Short indicadorQuantidadeSCJP;

    private Short indicadorRecebimentosExterior;

    /**
     * Another entity-valued indicator, joined through id_indicador_reconhecimento_receita.
     */
    @ManyToOne
    @JoinColumn(name = "id_indicador_reconhecimento_receita")
    private SecfIndicadorReconhecimentoReceita indicadorReconhecimentoReceita;

    private Short indicadorReducaoIsencaoImposto;

    private Short indicadorRendimentosServicos;

    private Short indicadorRoyaltiesPagos;

    private Short indicadorRoyaltiesRecebidos;

    /**
     * Entity-valued indicator joined through id_indicador_situacao_especial.
     */
    @ManyToOne
    @JoinColumn(name = "id_indicador_situacao_especial")
    private SecfIndicadorSituacaoEspecial indicadorSituacaoEspecial;

    private Short indicadorVendasExportacao;

    private Short indicadorZonaProcExportacao;

    private Short integranteGrupoMultinacional;

    /**
     * Inverse side with orphanRemoval: removing an entry from this list deletes that
     * SecfLivroCaixa row on flush, and cascade ALL persists new entries.
     */
    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfLivroCaixa> livroCaixa;

    private String nrReciboAnterior;

    /**
     * The optante fields are Short like the indicators, and the code gives none of them a default
     * value.
     */
    private Short optanteExtincaoRTT;

    private Short optantePaes;

    private Short optanteRefis;

    /**
     * One-to-one owned by the child's spedEcf field and eager by JPA default. With orphanRemoval,
     * setting this to null deletes the previous child row on flush, while a new child must also
     * have its spedEcf set before it is linked.
     */
    @OneToOne(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private SecfOutrasInformacoesLucroPresumido outrasInformacoesLucroPresumido;

    /**
     * Has the same lifecycle as the presumido block above, and nothing here stops both one-to-ones
     * from being filled at once.
     */
    @OneToOne(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private SecfOutrasInformacoesLucroReal outrasInformacoesLucroReal;

    /**
     * This is a Double, so amounts carry binary floating-point rounding; for example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private Double patrimonioRemanescente;

    /**
     * This is the third collection that removes orphans: a PlanoContaLivroCaixa taken out of it is
     * deleted, unlike entries taken out of the registros lists below.
     */
    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PlanoContaLivroCaixa> planoContaLivroCaixa;

    @ManyToOne
    @JoinColumn(name = "id_qualificao_pessoa_juridica")
    private SecfQualificacaoPessoaJuridica qualificaoPessoaJuridica;

    /**
     * Each registros list holds one child type. All of them cascade every operation but none
     * removes orphans, so taking an element out only detaches it in memory, while its row keeps
     * its spedEcf foreign key.
     */
    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL)
    private List<SecfInfComposicaoCustosLucroReal> registrosL210;

    /**
     * registrosM010 and the lists after it use the same inverse mapping, where each child type has
     * a spedEcf field that JPA treats as the owner of the join.
     */
    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL)
    private List<SecfParteBLalurLacs> registrosM010;

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL)
    private List<SecfLancParteALalur> registrosM300;

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL)
    private List<SecfLancParteALacs> registrosM350;

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL)
    private List<SecfLancContaParteB> registrosM410;

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL)
    private List<SecfSaldoContaParteB> registrosM500;

    /**
     * These collections are lazy by the JPA default for OneToMany, so reading one outside an open
     * persistence context may fail, depending on the provider.
     */
    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL)
    private List<SecfBaseCalculoIrpjLucroReal> registrosN500;

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL)
    private List<SecfCalculoMensalIprjEstimativaLucroReal> registrosN620;

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL)
    private List<SecfCalculoIrpjLucroReal> registrosN630;

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL)
    private List<SecfBaseCalculoCsllLucroReal> registrosN650;

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL)
    private List<SecfCalculoMensalCsllEstimativaLucroReal> registrosN660;

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL)
    private List<SecfCalculoCsllLucroReal> registrosN670;

    /**
     * These follow the same inverse, cascading, non-orphan pattern, and the child entity type, not
     * the list name, decides which rows the list holds.
     */
    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL)
    private List<SecfDemonstracaoReceitasLucroPresumido> registrosP130;

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL)
    private List<SecfApuracaoBaseCalculoLucroPresumido> registrosP200;

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL)
    private List<SecfCalculoIsencaoLucroPresumido> registrosP230;

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL)
    private List<SecfCalculoIrpjLucroPresumido> registrosP300;

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL)
    private List<SecfApuracaoBaseCalculoCsllLucroPresumido> registrosP400;

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL)
    private List<SecfCalculoCsllLucroPresumido> registrosP500;

    /**
     * The registros X lists follow the same rule: the foreign key is written only from each
     * child's spedEcf field, so that field must point here before the child is saved.
     */
    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL)
    private List<SecfOperExteriorTributacaoFavorecida> registrosX291;

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL)
    private List<SecfOperExteriorTributacaoNaoFavorecida> registrosX292;

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL)
    private List<SecfOperExteriorExportacao> registrosX300;

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL)
    private List<SecfOperExteriorImportacao> registrosX320;

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL)
    private List<SecfParticipacaoExterior> registrosX340;

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL)
    private List<SecfPagRecExterior> registrosY520;

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL)
    private List<SecfDemonstrativoIrrfCsll> registrosY570;

    /**
     * Y600 rows receive REMOVE as part of cascade ALL, so deleting this SpedEcf deletes them too,
     * while taking one out of the list alone does not.
     */
    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL)
    private List<SecfSociosTitularEmpresa> registrosY600;

    /**
     * The Y680 and Y690 lists sit beside the Short fields optanteRefis and optantePaes, but no
     * code here keeps a list empty when the matching flag is unset.
     */
    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL)
    private List<SecfInfOptanteRefis> registrosY680;

    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL)
    private List<SecfInfOptantePaes> registrosY690;

    /**
     * Many-to-one lookup stored in id_tabela_dinamica_natureza_judidica.
     */
    @ManyToOne
    @JoinColumn(name = "id_tabela_dinamica_natureza_judidica")
    private SecfTabelaDinamica tabelaDinamicaNaturezaJudidica;

    /**
     * tipoApuracao and tipoArquivo are plain Short codes, while tipoECF, tipoEscrituracao and
     * tipoPessoaJuridica below are entity references, and the entity does not cross-check any of
     * them.
     */
    private Short tipoApuracao;

    private Short tipoArquivo;

    /**
     * These are three lookup references, each nullable and each loaded eagerly with this row.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_ecf")
    private SecfTipoECF tipoECF;

    @ManyToOne
    @JoinColumn(name = "id_tipo_escrituracao")
    private SecfTipoEscrituracao tipoEscrituracao;

    @ManyToOne
    @JoinColumn(name = "id_tipo_pessoa_juridica")
    private SecfTipoPessoaJuridica tipoPessoaJuridica;

    /**
     * versao points at a SecfVersao row, and the entity itself never reads it.
     */
    @ManyToOne
    @JoinColumn(name = "id_versao")
    private SecfVersao versao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getAno() {
        return ano;
    }

    public void setAno(Long ano) {
        this.ano = ano;
    }

    /**
     * Returns the eagerly loaded lookup row, or null when id_apuracao_csll is null.
     */
    public SecfApuracaoCsll getApuracaoCSLL() {
        return apuracaoCSLL;
    }

    public void setApuracaoCSLL(SecfApuracaoCsll apuracaoCSLL) {
        this.apuracaoCSLL = apuracaoCSLL;
    }

    /**
     * Returns the mapped list itself, not a copy, so edits made through it are seen by the
     * persistence context on flush. It is null on a new instance until a list is set, since the
     * field has no initializer.
     */
    public List<SecfAssinanteArq> getAssinanteArqSpedEcf() {
        return assinanteArqSpedEcf;
    }

    /**
     * Replaces only the list reference and leaves the children's spedEcf fields unchanged, so they
     * must already point at this entity.
     */
    public void setAssinanteArqSpedEcf(List<SecfAssinanteArq> assinanteArqSpedEcf) {
        this.assinanteArqSpedEcf = assinanteArqSpedEcf;
    }

    public String getCodigoIdentificacaoSCP() {
        return codigoIdentificacaoSCP;
    }

    public void setCodigoIdentificacaoSCP(String codigoIdentificacaoSCP) {
        this.codigoIdentificacaoSCP = codigoIdentificacaoSCP;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    /**
     * The returned Date is the mapped instance itself, so changing it changes this entity's state.
     */
    public Date getDataFinal() {
        return dataFinal;
    }

    /**
     * Stored as given; because of the DATE mapping, the time part is discarded when the row is
     * written.
     */
    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataFinal1() {
        return dataFinal1;
    }

    public void setDataFinal1(Date dataFinal1) {
        this.dataFinal1 = dataFinal1;
    }

    public Date getDataFinal2() {
        return dataFinal2;
    }

    public void setDataFinal2(Date dataFinal2) {
        this.dataFinal2 = dataFinal2;
    }

    public Date getDataFinal3() {
        return dataFinal3;
    }

    public void setDataFinal3(Date dataFinal3) {
        this.dataFinal3 = dataFinal3;
    }

    public Date getDataFinal4() {
        return dataFinal4;
    }

    public void setDataFinal4(Date dataFinal4) {
        this.dataFinal4 = dataFinal4;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataInicial1() {
        return dataInicial1;
    }

    public void setDataInicial1(Date dataInicial1) {
        this.dataInicial1 = dataInicial1;
    }

    public Date getDataInicial2() {
        return dataInicial2;
    }

    public void setDataInicial2(Date dataInicial2) {
        this.dataInicial2 = dataInicial2;
    }

    public Date getDataInicial3() {
        return dataInicial3;
    }

    public void setDataInicial3(Date dataInicial3) {
        this.dataInicial3 = dataInicial3;
    }

    public Date getDataInicial4() {
        return dataInicial4;
    }

    public void setDataInicial4(Date dataInicial4) {
        this.dataInicial4 = dataInicial4;
    }

    public Date getDataInicialObrigatoriedade() {
        return dataInicialObrigatoriedade;
    }

    public void setDataInicialObrigatoriedade(Date dataInicialObrigatoriedade) {
        this.dataInicialObrigatoriedade = dataInicialObrigatoriedade;
    }

    public Date getDataSituacaoEspecial() {
        return dataSituacaoEspecial;
    }

    public void setDataSituacaoEspecial(Date dataSituacaoEspecial) {
        this.dataSituacaoEspecial = dataSituacaoEspecial;
    }

    /**
     * Null means the value was never set, and the entity supplies no default.
     */
    public Short getDiferencaContabilidade() {
        return diferencaContabilidade;
    }

    public void setDiferencaContabilidade(Short diferencaContabilidade) {
        this.diferencaContabilidade = diferencaContabilidade;
    }

    /**
     * Returns the Empresa row loaded with this entity.
     */
    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public SecfExistenciaAtividadeTrib getExistenciaAtividadeTributadaIPPJ() {
        return existenciaAtividadeTributadaIPPJ;
    }

    public void setExistenciaAtividadeTributadaIPPJ(SecfExistenciaAtividadeTrib existenciaAtividadeTributadaIPPJ) {
        this.existenciaAtividadeTributadaIPPJ = existenciaAtividadeTributadaIPPJ;
    }

    public SecfFormaTributacaoLucro getFormaTributacaoLucro() {
        return formaTributacaoLucro;
    }

    public void setFormaTributacaoLucro(SecfFormaTributacaoLucro formaTributacaoLucro) {
        this.formaTributacaoLucro = formaTributacaoLucro;
    }

    public SecfFormaTributacaoPeriodo getFormaTributacaoPeriodo() {
        return formaTributacaoPeriodo;
    }

    public void setFormaTributacaoPeriodo(SecfFormaTributacaoPeriodo formaTributacaoPeriodo) {
        this.formaTributacaoPeriodo = formaTributacaoPeriodo;
    }

    /**
     * The indicator getters return the wrapper as stored, null included.
     */
    public Short getIndicadorAdministradoraFundos() {
        return indicadorAdministradoraFundos;
    }

    public void setIndicadorAdministradoraFundos(Short indicadorAdministradoraFundos) {
        this.indicadorAdministradoraFundos = indicadorAdministradoraFundos;
    }

    public Short getIndicadorAliquotaCSLL() {
        return indicadorAliquotaCSLL;
    }

    public void setIndicadorAliquotaCSLL(Short indicadorAliquotaCSLL) {
        this.indicadorAliquotaCSLL = indicadorAliquotaCSLL;
    }

    public Short getIndicadorAtividadeRural() {
        return indicadorAtividadeRural;
    }

    public void setIndicadorAtividadeRural(Short indicadorAtividadeRural) {
        this.indicadorAtividadeRural = indicadorAtividadeRural;
    }

    public Short getIndicadorAtivosExterior() {
        return indicadorAtivosExterior;
    }

    public void setIndicadorAtivosExterior(Short indicadorAtivosExterior) {
        this.indicadorAtivosExterior = indicadorAtivosExterior;
    }

    public Short getIndicadorCapacitacaoInformatica() {
        return indicadorCapacitacaoInformatica;
    }

    public void setIndicadorCapacitacaoInformatica(Short indicadorCapacitacaoInformatica) {
        this.indicadorCapacitacaoInformatica = indicadorCapacitacaoInformatica;
    }

    public Short getIndicadorComercialExportadora() {
        return indicadorComercialExportadora;
    }

    public void setIndicadorComercialExportadora(Short indicadorComercialExportadora) {
        this.indicadorComercialExportadora = indicadorComercialExportadora;
    }

    public Short getIndicadorComercioEletronico() {
        return indicadorComercioEletronico;
    }

    public void setIndicadorComercioEletronico(Short indicadorComercioEletronico) {
        this.indicadorComercioEletronico = indicadorComercioEletronico;
    }

    public Short getIndicadorDoacoesCampanhas() {
        return indicadorDoacoesCampanhas;
    }

    public void setIndicadorDoacoesCampanhas(Short indicadorDoacoesCampanhas) {
        this.indicadorDoacoesCampanhas = indicadorDoacoesCampanhas;
    }

    public Short getIndicadorFinor() {
        return indicadorFinor;
    }

    public void setIndicadorFinor(Short indicadorFinor) {
        this.indicadorFinor = indicadorFinor;
    }

    public Short getIndicadorFormaApuracaoEstimativa() {
        return indicadorFormaApuracaoEstimativa;
    }

    public void setIndicadorFormaApuracaoEstimativa(Short indicadorFormaApuracaoEstimativa) {
        this.indicadorFormaApuracaoEstimativa = indicadorFormaApuracaoEstimativa;
    }

    /**
     * Returns an entity, unlike the Short indicator getters around it.
     */
    public SecfIndicadorPeriodo getIndicadorInicioPeriodo() {
        return indicadorInicioPeriodo;
    }

    public void setIndicadorInicioPeriodo(SecfIndicadorPeriodo indicadorInicioPeriodo) {
        this.indicadorInicioPeriodo = indicadorInicioPeriodo;
    }

    public Short getIndicadorInovacaoTecnologica() {
        return indicadorInovacaoTecnologica;
    }

    public void setIndicadorInovacaoTecnologica(Short indicadorInovacaoTecnologica) {
        this.indicadorInovacaoTecnologica = indicadorInovacaoTecnologica;
    }

    public Short getIndicadorLucroExploracao() {
        return indicadorLucroExploracao;
    }

    public void setIndicadorLucroExploracao(Short indicadorLucroExploracao) {
        this.indicadorLucroExploracao = indicadorLucroExploracao;
    }

    public Short getIndicadorOperacaoVinculada() {
        return indicadorOperacaoVinculada;
    }

    public void setIndicadorOperacaoVinculada(Short indicadorOperacaoVinculada) {
        this.indicadorOperacaoVinculada = indicadorOperacaoVinculada;
    }

    public Short getIndicadorOperacoesExterior() {
        return indicadorOperacoesExterior;
    }

    public void setIndicadorOperacoesExterior(Short indicadorOperacoesExterior) {
        this.indicadorOperacoesExterior = indicadorOperacoesExterior;
    }

    public Short getIndicadorPagamentosRemessas() {
        return indicadorPagamentosRemessas;
    }

    public void setIndicadorPagamentosRemessas(Short indicadorPagamentosRemessas) {
        this.indicadorPagamentosRemessas = indicadorPagamentosRemessas;
    }

    public Short getIndicadorPagtoExterior() {
        return indicadorPagtoExterior;
    }

    public void setIndicadorPagtoExterior(Short indicadorPagtoExterior) {
        this.indicadorPagtoExterior = indicadorPagtoExterior;
    }

    public Short getIndicadorParticipacaoConsorcios() {
        return indicadorParticipacaoConsorcios;
    }

    public void setIndicadorParticipacaoConsorcios(Short indicadorParticipacaoConsorcios) {
        this.indicadorParticipacaoConsorcios = indicadorParticipacaoConsorcios;
    }

    public Short getIndicadorParticipacoesColigadas() {
        return indicadorParticipacoesColigadas;
    }

    public void setIndicadorParticipacoesColigadas(Short indicadorParticipacoesColigadas) {
        this.indicadorParticipacoesColigadas = indicadorParticipacoesColigadas;
    }

    public Short getIndicadorParticipacoesExterior() {
        return indicadorParticipacoesExterior;
    }

    public void setIndicadorParticipacoesExterior(Short indicadorParticipacoesExterior) {
        this.indicadorParticipacoesExterior = indicadorParticipacoesExterior;
    }

    public Short getIndicadorPessoaJuridicaEnquadrada() {
        return indicadorPessoaJuridicaEnquadrada;
    }

    public void setIndicadorPessoaJuridicaEnquadrada(Short indicadorPessoaJuridicaEnquadrada) {
        this.indicadorPessoaJuridicaEnquadrada = indicadorPessoaJuridicaEnquadrada;
    }

    public Short getIndicadorPoloIndustrial() {
        return indicadorPoloIndustrial;
    }

    public void setIndicadorPoloIndustrial(Short indicadorPoloIndustrial) {
        this.indicadorPoloIndustrial = indicadorPoloIndustrial;
    }

    public Short getIndicadorQuantidadeSCJP() {
        return indicadorQuantidadeSCJP;
    }

    public void setIndicadorQuantidadeSCJP(Short indicadorQuantidadeSCJP) {
        this.indicadorQuantidadeSCJP = indicadorQuantidadeSCJP;
    }

    public Short getIndicadorRecebimentosExterior() {
        return indicadorRecebimentosExterior;
    }

    public void setIndicadorRecebimentosExterior(Short indicadorRecebimentosExterior) {
        this.indicadorRecebimentosExterior = indicadorRecebimentosExterior;
    }

    public SecfIndicadorReconhecimentoReceita getIndicadorReconhecimentoReceita() {
        return indicadorReconhecimentoReceita;
    }

    /**
     * Accepts null, which stores a null id_indicador_reconhecimento_receita.
     */
    public void setIndicadorReconhecimentoReceita(SecfIndicadorReconhecimentoReceita indicadorReconhecimentoReceita) {
        this.indicadorReconhecimentoReceita = indicadorReconhecimentoReceita;
    }

    public Short getIndicadorReducaoIsencaoImposto() {
        return indicadorReducaoIsencaoImposto;
    }

    public void setIndicadorReducaoIsencaoImposto(Short indicadorReducaoIsencaoImposto) {
        this.indicadorReducaoIsencaoImposto = indicadorReducaoIsencaoImposto;
    }

    public Short getIndicadorRendimentosServicos() {
        return indicadorRendimentosServicos;
    }

    public void setIndicadorRendimentosServicos(Short indicadorRendimentosServicos) {
        this.indicadorRendimentosServicos = indicadorRendimentosServicos;
    }

    public Short getIndicadorRoyaltiesPagos() {
        return indicadorRoyaltiesPagos;
    }

    public void setIndicadorRoyaltiesPagos(Short indicadorRoyaltiesPagos) {
        this.indicadorRoyaltiesPagos = indicadorRoyaltiesPagos;
    }

    public Short getIndicadorRoyaltiesRecebidos() {
        return indicadorRoyaltiesRecebidos;
    }

    public void setIndicadorRoyaltiesRecebidos(Short indicadorRoyaltiesRecebidos) {
        this.indicadorRoyaltiesRecebidos = indicadorRoyaltiesRecebidos;
    }

    public SecfIndicadorSituacaoEspecial getIndicadorSituacaoEspecial() {
        return indicadorSituacaoEspecial;
    }

    public void setIndicadorSituacaoEspecial(SecfIndicadorSituacaoEspecial indicadorSituacaoEspecial) {
        this.indicadorSituacaoEspecial = indicadorSituacaoEspecial;
    }

    public Short getIndicadorVendasExportacao() {
        return indicadorVendasExportacao;
    }

    public void setIndicadorVendasExportacao(Short indicadorVendasExportacao) {
        this.indicadorVendasExportacao = indicadorVendasExportacao;
    }

    public Short getIndicadorZonaProcExportacao() {
        return indicadorZonaProcExportacao;
    }

    public void setIndicadorZonaProcExportacao(Short indicadorZonaProcExportacao) {
        this.indicadorZonaProcExportacao = indicadorZonaProcExportacao;
    }

    public Short getIntegranteGrupoMultinacional() {
        return integranteGrupoMultinacional;
    }

    public void setIntegranteGrupoMultinacional(Short integranteGrupoMultinacional) {
        this.integranteGrupoMultinacional = integranteGrupoMultinacional;
    }

    /**
     * This is the live list that removes orphans, so taking an element out through this reference
     * schedules its row for deletion.
     */
    public List<SecfLivroCaixa> getLivroCaixa() {
        return livroCaixa;
    }

    public void setLivroCaixa(List<SecfLivroCaixa> livroCaixa) {
        this.livroCaixa = livroCaixa;
    }

    /**
     * Text is returned as stored, with no trimming or format check.
     */
    public String getNrReciboAnterior() {
        return nrReciboAnterior;
    }

    public void setNrReciboAnterior(String nrReciboAnterior) {
        this.nrReciboAnterior = nrReciboAnterior;
    }

    /**
     * The optante getters return nullable wrappers, and == on Short compares references, so
     * compare with equals after a null check.
     */
    public Short getOptanteExtincaoRTT() {
        return optanteExtincaoRTT;
    }

    public void setOptanteExtincaoRTT(Short optanteExtincaoRTT) {
        this.optanteExtincaoRTT = optanteExtincaoRTT;
    }

    public Short getOptantePaes() {
        return optantePaes;
    }

    public void setOptantePaes(Short optantePaes) {
        this.optantePaes = optantePaes;
    }

    public Short getOptanteRefis() {
        return optanteRefis;
    }

    public void setOptanteRefis(Short optanteRefis) {
        this.optanteRefis = optanteRefis;
    }

    /**
     * May be null when no child row exists, so callers must check before reading it.
     */
    public SecfOutrasInformacoesLucroPresumido getOutrasInformacoesLucroPresumido() {
        return outrasInformacoesLucroPresumido;
    }

    /**
     * Only this side's reference changes, so the child's spedEcf must be set as well for the link
     * to be stored, and any previous child becomes an orphan and is deleted.
     */
    public void setOutrasInformacoesLucroPresumido(SecfOutrasInformacoesLucroPresumido outrasInformacoesLucroPresumido) {
        this.outrasInformacoesLucroPresumido = outrasInformacoesLucroPresumido;
    }

    public SecfOutrasInformacoesLucroReal getOutrasInformacoesLucroReal() {
        return outrasInformacoesLucroReal;
    }

    public void setOutrasInformacoesLucroReal(SecfOutrasInformacoesLucroReal outrasInformacoesLucroReal) {
        this.outrasInformacoesLucroReal = outrasInformacoesLucroReal;
    }

    /**
     * Null when never set, so unboxing it to double throws NullPointerException.
     */
    public Double getPatrimonioRemanescente() {
        return patrimonioRemanescente;
    }

    public void setPatrimonioRemanescente(Double patrimonioRemanescente) {
        this.patrimonioRemanescente = patrimonioRemanescente;
    }

    /**
     * Live list: taking an element out here deletes its PlanoContaLivroCaixa row on flush because
     * of orphanRemoval.
     */
    public List<PlanoContaLivroCaixa> getPlanoContaLivroCaixa() {
        return planoContaLivroCaixa;
    }

    /**
     * Keeps the given list as it is, so each element must already carry this entity in its spedEcf
     * field.
     */
    public void setPlanoContaLivroCaixa(List<PlanoContaLivroCaixa> planoContaLivroCaixa) {
        this.planoContaLivroCaixa = planoContaLivroCaixa;
    }

    public SecfQualificacaoPessoaJuridica getQualificaoPessoaJuridica() {
        return qualificaoPessoaJuridica;
    }

    public void setQualificaoPessoaJuridica(SecfQualificacaoPessoaJuridica qualificaoPessoaJuridica) {
        this.qualificaoPessoaJuridica = qualificaoPessoaJuridica;
    }

    /**
     * Like every registros getter below, this returns the mapped list itself, so callers can add
     * or remove rows in place.
     */
    public List<SecfInfComposicaoCustosLucroReal> getRegistrosL210() {
        return registrosL210;
    }

    /**
     * Like every registros setter, this replaces the reference without linking the children back,
     * and because there is no orphanRemoval, old rows stay in the table.
     */
    public void setRegistrosL210(List<SecfInfComposicaoCustosLucroReal> registrosL210) {
        this.registrosL210 = registrosL210;
    }

    public List<SecfParteBLalurLacs> getRegistrosM010() {
        return registrosM010;
    }

    public void setRegistrosM010(List<SecfParteBLalurLacs> registrosM010) {
        this.registrosM010 = registrosM010;
    }

    /**
     * M300 and M350 are distinct child types mapped to the same parent, and nothing here keeps
     * their entries in step.
     */
    public List<SecfLancParteALalur> getRegistrosM300() {
        return registrosM300;
    }

    public void setRegistrosM300(List<SecfLancParteALalur> registrosM300) {
        this.registrosM300 = registrosM300;
    }

    public List<SecfLancParteALacs> getRegistrosM350() {
        return registrosM350;
    }

    public void setRegistrosM350(List<SecfLancParteALacs> registrosM350) {
        this.registrosM350 = registrosM350;
    }

    public List<SecfLancContaParteB> getRegistrosM410() {
        return registrosM410;
    }

    public void setRegistrosM410(List<SecfLancContaParteB> registrosM410) {
        this.registrosM410 = registrosM410;
    }

    public List<SecfSaldoContaParteB> getRegistrosM500() {
        return registrosM500;
    }

    public void setRegistrosM500(List<SecfSaldoContaParteB> registrosM500) {
        this.registrosM500 = registrosM500;
    }

    public List<SecfBaseCalculoIrpjLucroReal> getRegistrosN500() {
        return registrosN500;
    }

    public void setRegistrosN500(List<SecfBaseCalculoIrpjLucroReal> registrosN500) {
        this.registrosN500 = registrosN500;
    }

    /**
     * Returns the N620 list directly; an empty list and null both mean there are no rows to
     * cascade on save.
     */
    public List<SecfCalculoMensalIprjEstimativaLucroReal> getRegistrosN620() {
        return registrosN620;
    }

    public void setRegistrosN620(List<SecfCalculoMensalIprjEstimativaLucroReal> registrosN620) {
        this.registrosN620 = registrosN620;
    }

    public List<SecfCalculoIrpjLucroReal> getRegistrosN630() {
        return registrosN630;
    }

    public void setRegistrosN630(List<SecfCalculoIrpjLucroReal> registrosN630) {
        this.registrosN630 = registrosN630;
    }

    public List<SecfBaseCalculoCsllLucroReal> getRegistrosN650() {
        return registrosN650;
    }

    public void setRegistrosN650(List<SecfBaseCalculoCsllLucroReal> registrosN650) {
        this.registrosN650 = registrosN650;
    }

    public List<SecfCalculoMensalCsllEstimativaLucroReal> getRegistrosN660() {
        return registrosN660;
    }

    public void setRegistrosN660(List<SecfCalculoMensalCsllEstimativaLucroReal> registrosN660) {
        this.registrosN660 = registrosN660;
    }

    public List<SecfCalculoCsllLucroReal> getRegistrosN670() {
        return registrosN670;
    }

    public void setRegistrosN670(List<SecfCalculoCsllLucroReal> registrosN670) {
        this.registrosN670 = registrosN670;
    }

    /**
     * The P-series lists behave like the N-series above: they are live references and none deletes
     * orphans.
     */
    public List<SecfDemonstracaoReceitasLucroPresumido> getRegistrosP130() {
        return registrosP130;
    }

    public void setRegistrosP130(List<SecfDemonstracaoReceitasLucroPresumido> registrosP130) {
        this.registrosP130 = registrosP130;
    }

    public List<SecfApuracaoBaseCalculoLucroPresumido> getRegistrosP200() {
        return registrosP200;
    }

    public void setRegistrosP200(List<SecfApuracaoBaseCalculoLucroPresumido> registrosP200) {
        this.registrosP200 = registrosP200;
    }

    public List<SecfCalculoIsencaoLucroPresumido> getRegistrosP230() {
        return registrosP230;
    }

    public void setRegistrosP230(List<SecfCalculoIsencaoLucroPresumido> registrosP230) {
        this.registrosP230 = registrosP230;
    }

    public List<SecfCalculoIrpjLucroPresumido> getRegistrosP300() {
        return registrosP300;
    }

    public void setRegistrosP300(List<SecfCalculoIrpjLucroPresumido> registrosP300) {
        this.registrosP300 = registrosP300;
    }

    /**
     * Returned as stored, so sorting or filtering it in place changes the list JPA tracks.
     */
    public List<SecfApuracaoBaseCalculoCsllLucroPresumido> getRegistrosP400() {
        return registrosP400;
    }

    public void setRegistrosP400(List<SecfApuracaoBaseCalculoCsllLucroPresumido> registrosP400) {
        this.registrosP400 = registrosP400;
    }

    public List<SecfCalculoCsllLucroPresumido> getRegistrosP500() {
        return registrosP500;
    }

    public void setRegistrosP500(List<SecfCalculoCsllLucroPresumido> registrosP500) {
        this.registrosP500 = registrosP500;
    }

    /**
     * Returns the stored list, where null and an empty list both mean there are no X291 rows.
     */
    public List<SecfOperExteriorTributacaoFavorecida> getRegistrosX291() {
        return registrosX291;
    }

    public void setRegistrosX291(List<SecfOperExteriorTributacaoFavorecida> registrosX291) {
        this.registrosX291 = registrosX291;
    }

    public List<SecfOperExteriorTributacaoNaoFavorecida> getRegistrosX292() {
        return registrosX292;
    }

    public void setRegistrosX292(List<SecfOperExteriorTributacaoNaoFavorecida> registrosX292) {
        this.registrosX292 = registrosX292;
    }

    public List<SecfOperExteriorExportacao> getRegistrosX300() {
        return registrosX300;
    }

    public void setRegistrosX300(List<SecfOperExteriorExportacao> registrosX300) {
        this.registrosX300 = registrosX300;
    }

    /**
     * A child added here is reached by a merge of this entity, because CascadeType.ALL includes
     * MERGE.
     */
    public List<SecfOperExteriorImportacao> getRegistrosX320() {
        return registrosX320;
    }

    public void setRegistrosX320(List<SecfOperExteriorImportacao> registrosX320) {
        this.registrosX320 = registrosX320;
    }

    public List<SecfParticipacaoExterior> getRegistrosX340() {
        return registrosX340;
    }

    public void setRegistrosX340(List<SecfParticipacaoExterior> registrosX340) {
        this.registrosX340 = registrosX340;
    }

    public List<SecfPagRecExterior> getRegistrosY520() {
        return registrosY520;
    }

    public void setRegistrosY520(List<SecfPagRecExterior> registrosY520) {
        this.registrosY520 = registrosY520;
    }

    public List<SecfDemonstrativoIrrfCsll> getRegistrosY570() {
        return registrosY570;
    }

    public void setRegistrosY570(List<SecfDemonstrativoIrrfCsll> registrosY570) {
        this.registrosY570 = registrosY570;
    }

    public List<SecfSociosTitularEmpresa> getRegistrosY600() {
        return registrosY600;
    }

    public void setRegistrosY600(List<SecfSociosTitularEmpresa> registrosY600) {
        this.registrosY600 = registrosY600;
    }

    /**
     * The field has no initializer, so callers must handle null before iterating.
     */
    public List<SecfInfOptanteRefis> getRegistrosY680() {
        return registrosY680;
    }

    public void setRegistrosY680(List<SecfInfOptanteRefis> registrosY680) {
        this.registrosY680 = registrosY680;
    }

    /**
     * The last child list follows the same live-reference, no-orphan rules as the other registros.
     */
    public List<SecfInfOptantePaes> getRegistrosY690() {
        return registrosY690;
    }

    public void setRegistrosY690(List<SecfInfOptantePaes> registrosY690) {
        this.registrosY690 = registrosY690;
    }

    /**
     * Returns the lookup row from id_tabela_dinamica_natureza_judidica, loaded eagerly.
     */
    public SecfTabelaDinamica getTabelaDinamicaNaturezaJudidica() {
        return tabelaDinamicaNaturezaJudidica;
    }

    public void setTabelaDinamicaNaturezaJudidica(SecfTabelaDinamica tabelaDinamicaNaturezaJudidica) {
        this.tabelaDinamicaNaturezaJudidica = tabelaDinamicaNaturezaJudidica;
    }

    /**
     * Returns a raw Short code with no validation, and null is accepted.
     */
    public Short getTipoApuracao() {
        return tipoApuracao;
    }

    public void setTipoApuracao(Short tipoApuracao) {
        this.tipoApuracao = tipoApuracao;
    }

    /**
     * Follows the same rule as tipoApuracao: any Short value, with null allowed.
     */
    public Short getTipoArquivo() {
        return tipoArquivo;
    }

    public void setTipoArquivo(Short tipoArquivo) {
        this.tipoArquivo = tipoArquivo;
    }

    /**
     * Returns the eagerly loaded lookup row, or null.
     */
    public SecfTipoECF getTipoECF() {
        return tipoECF;
    }

    public void setTipoECF(SecfTipoECF tipoECF) {
        this.tipoECF = tipoECF;
    }

    public SecfTipoEscrituracao getTipoEscrituracao() {
        return tipoEscrituracao;
    }

    public void setTipoEscrituracao(SecfTipoEscrituracao tipoEscrituracao) {
        this.tipoEscrituracao = tipoEscrituracao;
    }

    public SecfTipoPessoaJuridica getTipoPessoaJuridica() {
        return tipoPessoaJuridica;
    }

    public void setTipoPessoaJuridica(SecfTipoPessoaJuridica tipoPessoaJuridica) {
        this.tipoPessoaJuridica = tipoPessoaJuridica;
    }

    public SecfVersao getVersao() {
        return versao;
    }

    /**
     * Replaces only the reference and leaves the previous SecfVersao row untouched, since this
     * ManyToOne declares no cascade.
     */
    public void setVersao(SecfVersao versao) {
        this.versao = versao;
    }

    /**
     * Uses the same key-only rule as the smaller entities: identity is checked first, and a null
     * key on this instance gives false. With keys 10L and 10L, two separately loaded copies are
     * equal even when their dates differ.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also admits subclasses of SpedEcf, and the cast below depends on this check.
        if (!(other instanceof SpedEcf) || getIdentificador() == null) {
            return false;
        }
        // If the other key is null while this one is set, EqualsBuilder reports that they are not
        // equal.
        return new EqualsBuilder().append(getIdentificador(), ((SpedEcf) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts from 17 with multiplier 37, so key 3 gives 17*37+3 = 632 and a
        // null key gives 629, which means the hash changes when the key is assigned at insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
