/*
 * Holds one row of opcoes_inspecao_veicular_vencimentos: a final year, an initial year and a
 * period, all nullable Long values, tied to one TipoInspecao. JPA fills and flushes the fields,
 * and the accessors pass values through with no checks. Equality and hashing rest on the generated
 * key alone.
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
@Table(name = "opcoes_inspecao_veicular_vencimentos")
public class OpcoesInspecaoVeicularVencimentos implements Serializable {

    /**
     * IDENTITY generation means the database assigns the key on insert, so it stays null until the
     * row is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_inspecao_veicular_vencimentos")
    private Long identificador;

    private Long anoFinal;

    private Long anoInicial;

    private Long periodo;

    /**
     * Several rows may point at the same TipoInspecao through id_tipo_inspecao, and JPA fetches a
     * many-to-one eagerly unless told otherwise.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_inspecao")
    private TipoInspecao tipoInspecao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getAnoFinal() {
        return anoFinal;
    }

    public void setAnoFinal(Long anoFinal) {
        this.anoFinal = anoFinal;
    }

    public Long getAnoInicial() {
        return anoInicial;
    }

    public void setAnoInicial(Long anoInicial) {
        this.anoInicial = anoInicial;
    }

    public Long getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Long periodo) {
        this.periodo = periodo;
    }

    public TipoInspecao getTipoInspecao() {
        return tipoInspecao;
    }

    public void setTipoInspecao(TipoInspecao tipoInspecao) {
        this.tipoInspecao = tipoInspecao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance, whose key is null, equals only itself, and the instanceof test also
        // admits subclasses such as provider proxies.
        if (!(other instanceof OpcoesInspecaoVeicularVencimentos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesInspecaoVeicularVencimentos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
