/*
 * Maps apuracao_pis_cofins, a record that carries a GrupoEmpresa, a periodo date and an
 * IndicadorIncidenciaTributaria, with creation and update timestamps. It points to an ApuracaoPis
 * and an ApuracaoCofins. Each link is a foreign key column in this table, so the record reaches
 * its PIS and COFINS parts directly rather than through a child list. Equality and hashing rest
 * only on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "apuracao_pis_cofins")
public class ApuracaoPisCofins implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_apuracao_pis_cofins")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_apuracao_cofins")
    private ApuracaoCofins apuracaoCofins;

    /**
     * ApuracaoPis keeps its own id_apuracao_pis_cofins column pointing back here. The two columns
     * are independent, so setting one side does not fill the other.
     */
    @ManyToOne
    @JoinColumn(name = "id_apuracao_pis")
    private ApuracaoPis apuracaoPis;

    /**
     * java.sql.Timestamp needs no Temporal annotation and keeps fractions of a second.
     * dataCadastro, by contrast, is a java.util.Date marked TIMESTAMP so that both date and time
     * are stored.
     */
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_grupo_empresa")
    private GrupoEmpresa grupoEmpresa;

    @ManyToOne
    @JoinColumn(name = "id_indicador_incidencia_tributaria")
    private IndicadorIncidenciaTributaria indicadorIncidenciaTributaria;

    /**
     * TemporalType.DATE keeps only the calendar date. A periodo set to a moment with a time of day
     * is read back at the start of that day.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ApuracaoCofins getApuracaoCofins() {
        return apuracaoCofins;
    }

    public void setApuracaoCofins(ApuracaoCofins apuracaoCofins) {
        this.apuracaoCofins = apuracaoCofins;
    }

    public ApuracaoPis getApuracaoPis() {
        return apuracaoPis;
    }

    public void setApuracaoPis(ApuracaoPis apuracaoPis) {
        this.apuracaoPis = apuracaoPis;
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

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public IndicadorIncidenciaTributaria getIndicadorIncidenciaTributaria() {
        return indicadorIncidenciaTributaria;
    }

    public void setIndicadorIncidenciaTributaria(IndicadorIncidenciaTributaria indicadorIncidenciaTributaria) {
        this.indicadorIncidenciaTributaria = indicadorIncidenciaTributaria;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApuracaoPisCofins) || getIdentificador() == null) {
            return false;
        }
        // The earlier check returns false when this identificador is null, so a record is compared
        // by value only once it has been inserted.
        return new EqualsBuilder().append(getIdentificador(), ((ApuracaoPisCofins) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
