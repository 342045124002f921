package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "folha_complementar_periodo")
public class FolhaComplementarPeriodo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_folha_complementar_periodo")
    private Long identificador;

    @ManyToMany
    @JoinTable(name = "folha_complementar_periodo_rubricas1200", joinColumns = @JoinColumn(name = "id_folha_complementar_periodo"), inverseJoinColumns = @JoinColumn(name = "id_rubricas1200"))
    private List<Rubricas1200> rubricas1200;

    @ManyToMany
    @JoinTable(name = "folha_complementar_periodo_rubricas1210", joinColumns = @JoinColumn(name = "id_folha_complementar_periodo"), inverseJoinColumns = @JoinColumn(name = "id_rubricas1210"))
    private List<Rubricas1210> rubricas1210;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setRubricas1200(List<Rubricas1200> rubricas1200) {
        this.rubricas1200 = rubricas1200;
    }

    public void setRubricas1210(List<Rubricas1210> rubricas1210) {
        this.rubricas1210 = rubricas1210;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FolhaComplementarPeriodo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FolhaComplementarPeriodo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
