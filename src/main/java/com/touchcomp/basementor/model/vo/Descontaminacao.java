/*
 * Maps table descontaminacao. It holds identifying texts, start and end times kept as strings,
 * date-only and timestamp fields, six finalidade Short options, lacre data, explosimetro and
 * oximetro texts with their calibration dates, and links to an Empresa, an OrdemServicoInspecao
 * and a Usuario. Its ProcessoDescontaminacao children hang off it in a one-to-many list that they
 * own through their descontaminacao field, and cascading carries saves and removals from this
 * entity to them. The class only stores values and checks no times, dates or flags against each
 * other. Equality and hashing depend solely on the database-generated identificador.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "descontaminacao")
public class Descontaminacao implements Serializable {

    /**
     * The key is null until insert, because IDENTITY leaves its generation to the database.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_descontaminacao")
    private Long identificador;

    private String cipp;

    private String civ;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE keeps only the day, for dataLancamento and for the two ultimaCalibracao dates.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLancamento;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private String explosimetro;

    /**
     * The six finalidade fields are independent boxed Short values. Nothing here stops several
     * from being set together, and unboxing a null one throws NullPointerException.
     */
    private Short finalidadeCapacitacao;

    private Short finalidadeManutencao;

    private Short finalidadeOutros;

    private Short finalidadeReforma;

    private Short finalidadeReparo;

    private Short finalidadeVerificacaoMetrologica;

    /**
     * The start and end times are free strings, so nothing here parses them or checks that the
     * final time follows the initial one; any comparison must parse them first.
     */
    private String horaFinalDescontaminacao;

    private String horaInicialDescontaminacao;

    /**
     * lacre is a Short kept separate from numeroLacre, a Long. Setting one never changes the
     * other, and both may be null.
     */
    private Short lacre;

    private String nrDescontaminador;

    private String numeroDescontaminacao;

    private String numeroEquipamento;

    private Long numeroLacre;

    /**
     * columnDefinition text makes schema generation create a text column instead of the default
     * length-limited string column. The same applies to textoOutros.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    @ManyToOne
    @JoinColumn(name = "id_ordem")
    private OrdemServicoInspecao ordem;

    private String oximetro;

    /**
     * A boxed Double, so it is null when unset rather than 0.0.
     */
    private Double prazoValidadeServico;

    private String procedimentoAplicavel;

    /**
     * The children own the foreign key through their descontaminacao field, so each item must
     * reference this entity for its link to be stored. CascadeType.ALL applies persist, merge and
     * remove on this entity to every item in the list. The list is loaded lazily by default.
     */
    @OneToMany(mappedBy = "descontaminacao", cascade = CascadeType.ALL)
    private List<ProcessoDescontaminacao> processosDescontaminacao;

    private String regulamentacaoTecnica;

    @Column(columnDefinition = "text")
    private String textoOutros;

    @Temporal(TemporalType.DATE)
    private Date ultimaCalibracaoExplosimetro;

    @Temporal(TemporalType.DATE)
    private Date ultimaCalibracaoOximetro;

    /**
     * The id_usuario link to a Usuario; nothing in this class fills it automatically.
     */
    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCipp() {
        return cipp;
    }

    public void setCipp(String cipp) {
        this.cipp = cipp;
    }

    public String getCiv() {
        return civ;
    }

    public void setCiv(String civ) {
        this.civ = civ;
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

    public Date getDataLancamento() {
        return dataLancamento;
    }

    public void setDataLancamento(Date dataLancamento) {
        this.dataLancamento = dataLancamento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getExplosimetro() {
        return explosimetro;
    }

    public void setExplosimetro(String explosimetro) {
        this.explosimetro = explosimetro;
    }

    public Short getFinalidadeCapacitacao() {
        return finalidadeCapacitacao;
    }

    public void setFinalidadeCapacitacao(Short finalidadeCapacitacao) {
        this.finalidadeCapacitacao = finalidadeCapacitacao;
    }

    public Short getFinalidadeManutencao() {
        return finalidadeManutencao;
    }

    public void setFinalidadeManutencao(Short finalidadeManutencao) {
        this.finalidadeManutencao = finalidadeManutencao;
    }

    public Short getFinalidadeOutros() {
        return finalidadeOutros;
    }

    public void setFinalidadeOutros(Short finalidadeOutros) {
        this.finalidadeOutros = finalidadeOutros;
    }

    public Short getFinalidadeReforma() {
        return finalidadeReforma;
    }

    public void setFinalidadeReforma(Short finalidadeReforma) {
        this.finalidadeReforma = finalidadeReforma;
    }

    public Short getFinalidadeReparo() {
        return finalidadeReparo;
    }

    public void setFinalidadeReparo(Short finalidadeReparo) {
        this.finalidadeReparo = finalidadeReparo;
    }

    public Short getFinalidadeVerificacaoMetrologica() {
        return finalidadeVerificacaoMetrologica;
    }

    public void setFinalidadeVerificacaoMetrologica(Short finalidadeVerificacaoMetrologica) {
        this.finalidadeVerificacaoMetrologica = finalidadeVerificacaoMetrologica;
    }

    public String getHoraFinalDescontaminacao() {
        return horaFinalDescontaminacao;
    }

    public void setHoraFinalDescontaminacao(String horaFinalDescontaminacao) {
        this.horaFinalDescontaminacao = horaFinalDescontaminacao;
    }

    public String getHoraInicialDescontaminacao() {
        return horaInicialDescontaminacao;
    }

    public void setHoraInicialDescontaminacao(String horaInicialDescontaminacao) {
        this.horaInicialDescontaminacao = horaInicialDescontaminacao;
    }

    public Short getLacre() {
        return lacre;
    }

    public void setLacre(Short lacre) {
        this.lacre = lacre;
    }

    public String getNrDescontaminador() {
        return nrDescontaminador;
    }

    public void setNrDescontaminador(String nrDescontaminador) {
        this.nrDescontaminador = nrDescontaminador;
    }

    public String getNumeroDescontaminacao() {
        return numeroDescontaminacao;
    }

    public void setNumeroDescontaminacao(String numeroDescontaminacao) {
        this.numeroDescontaminacao = numeroDescontaminacao;
    }

    public String getNumeroEquipamento() {
        return numeroEquipamento;
    }

    public void setNumeroEquipamento(String numeroEquipamento) {
        this.numeroEquipamento = numeroEquipamento;
    }

    public Long getNumeroLacre() {
        return numeroLacre;
    }

    public void setNumeroLacre(Long numeroLacre) {
        this.numeroLacre = numeroLacre;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public OrdemServicoInspecao getOrdem() {
        return ordem;
    }

    public void setOrdem(OrdemServicoInspecao ordem) {
        this.ordem = ordem;
    }

    public String getOximetro() {
        return oximetro;
    }

    public void setOximetro(String oximetro) {
        this.oximetro = oximetro;
    }

    public Double getPrazoValidadeServico() {
        return prazoValidadeServico;
    }

    public void setPrazoValidadeServico(Double prazoValidadeServico) {
        this.prazoValidadeServico = prazoValidadeServico;
    }

    public String getProcedimentoAplicavel() {
        return procedimentoAplicavel;
    }

    public void setProcedimentoAplicavel(String procedimentoAplicavel) {
        this.procedimentoAplicavel = procedimentoAplicavel;
    }

    public List<ProcessoDescontaminacao> getProcessosDescontaminacao() {
        return processosDescontaminacao;
    }

    /**
     * Stores the given list as is. Items later added to it reach the database through the cascade
     * only if each one references this entity.
     */
    public void setProcessosDescontaminacao(List<ProcessoDescontaminacao> processosDescontaminacao) {
        this.processosDescontaminacao = processosDescontaminacao;
    }

    public String getRegulamentacaoTecnica() {
        return regulamentacaoTecnica;
    }

    public void setRegulamentacaoTecnica(String regulamentacaoTecnica) {
        this.regulamentacaoTecnica = regulamentacaoTecnica;
    }

    public String getTextoOutros() {
        return textoOutros;
    }

    public void setTextoOutros(String textoOutros) {
        this.textoOutros = textoOutros;
    }

    public Date getUltimaCalibracaoExplosimetro() {
        return ultimaCalibracaoExplosimetro;
    }

    public void setUltimaCalibracaoExplosimetro(Date ultimaCalibracaoExplosimetro) {
        this.ultimaCalibracaoExplosimetro = ultimaCalibracaoExplosimetro;
    }

    public Date getUltimaCalibracaoOximetro() {
        return ultimaCalibracaoOximetro;
    }

    public void setUltimaCalibracaoOximetro(Date ultimaCalibracaoOximetro) {
        this.ultimaCalibracaoOximetro = ultimaCalibracaoOximetro;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identificador returns false, so unsaved instances are equal only by reference.
        // Two instances holding identificador 4 are equal even if their observacao or dates
        // differ.
        if (!(other instanceof Descontaminacao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Descontaminacao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes identificador alone, so equal entities share a hash. Every unsaved instance
        // hashes like a null value, and the hash changes once the database assigns the key.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
